/*
 * Chooses, per level, between the score task and the catch-fish task, keeps both as children and
 * shows only the active one. Other code reaches it through the static SELF set in the constructor,
 * and fIsTaskWined asks whichever task is current.
 */
package com.calmevex.mancingmaniaforkids;

// 0 - score
// 1 - catch fish

public class TaskManagerY extends GameEntityY {

	public static final int TASK_SCORE = 0;
	public static final int TASK_CATCH_FISH = 1;

	public static TaskManagerY SELF;

	private int mCurrentTask;

	private TaskScoreY mTaskScoreY;
	private TaskCatchFishY mTaskCatchFishY;

	public TaskManagerY() {
		SELF = this;
		mTaskScoreY = new TaskScoreY(0.89f, 0.11f);
		attachChild(mTaskScoreY);
		mTaskCatchFishY = new TaskCatchFishY(0.89f, 0.14f);
		attachChild(mTaskCatchFishY);
	}

	public boolean fGetIsCurrentTaskEquel(int task) {
		return mCurrentTask == task;
	}

	public TaskScoreY fGetTaskScore() {
		return mTaskScoreY;
	}

	public TaskCatchFishY fGetTaskCatchFish() {
		return mTaskCatchFishY;
	}

	public boolean fIsTaskWined() {
		return fGetIsCurrentTaskEquel(TASK_SCORE) ? mTaskScoreY.fIsItWin() : mTaskCatchFishY.fIsItWin();
	}
	
	/**
	 * Odd levels get the catch-fish task and even levels the score task: level 3 catches fish,
	 * level 4 aims for its target score.
	 */
	public void fSetOnStart(SpriteLevelY spriteLevelY) {
		// переключение на разные задания в зависимости от уровня
		mCurrentTask = (spriteLevelY.fGetNumLevel() % 2 == 1) ? TASK_CATCH_FISH : TASK_SCORE;
		if (fGetIsCurrentTaskEquel(TASK_CATCH_FISH)) {
			mTaskCatchFishY.fSetOnStart(spriteLevelY.fGetNumLevel());
		} else {
			mTaskScoreY.fSetOnStart(spriteLevelY.fGetScoreLevel());
		}
		// показываем одно на экране, второе прячем
		mTaskCatchFishY.fShowEntity(fGetIsCurrentTaskEquel(TASK_CATCH_FISH));
		mTaskScoreY.fShowEntity(fGetIsCurrentTaskEquel(TASK_SCORE));
	}

}
