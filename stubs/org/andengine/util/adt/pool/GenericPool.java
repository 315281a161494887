// Stand-in for AndEngine's GenericPool: keeps recycled items to hand out again. Items are made
// with onAllocatePoolItem when first needed: the first obtain makes the initial batch.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {

	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mInitialSize;
	private boolean mInitialBatchMade;

	public GenericPool() {
		this(0);
	}

	public GenericPool(int pInitialSize) {
		mInitialSize = pInitialSize;
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T pItem) {
	}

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
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null.");
		}
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}

	public synchronized int getAvailableItemCount() {
		return mAvailableItems.size();
	}
}
