// Stand-in for AndEngine's GenericPool: hands out items made with onAllocatePoolItem when first
// needed: the first obtain makes the initial batch.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {

	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mInitialSize;
	private boolean mInitialBatchMade;

	public GenericPool(int pInitialSize) {
		mInitialSize = pInitialSize;
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized T obtainPoolItem() {
		if (!mInitialBatchMade) {
			mInitialBatchMade = true;
			for (int i = 0; i < mInitialSize; i++) {
				mAvailableItems.add(onAllocatePoolItem());
			}
		}
		T item;
		if (mAvailableItems.isEmpty()) {
			item = onAllocatePoolItem();
		} else {
			item = mAvailableItems.remove(mAvailableItems.size() - 1);
		}
		return item;
	}
}
