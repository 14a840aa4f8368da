/*
 * A growable list of object references whose backing array grows by 20 slots when full. Elements
 * stay packed in slots 0 to size-1, and insert and remove shift later elements to keep them so. An
 * index at or past size is reported on standard output rather than thrown, and lookups compare
 * references with ==.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

public class Vector {
	private Object mainArray[];
	private Object tempArray[];
	private int size = 0; // 数组中元素的个数
	private static final byte STEP = 20; // 每次扩充的步数

	Vector() {
		// 新建一个20步的数组
		mainArray = new Object[STEP];
	}

	// 增加元素
	public void addElement(Object obj) {
		// 如果添加的个数大于数组的空间
		if (size >= mainArray.length) {
			// 先把一个连接到第一个数组
			tempArray = mainArray;
			// 第二个数组的空间为原来第一个数组的空间+步骤长度
			mainArray = new Object[size + STEP];
			// 然后把第一个数组的内容连接到第二个数组。
			for (int i = 0; i < size; i++) {
				mainArray[i] = tempArray[i];
			}
			
			// 然后把当前元素添加到最后面，完成
			mainArray[size] = obj;
		} else { // 若没有大于数组的空间，则直接把结点添加到最后
			mainArray[size] = obj;
		}
		size++; // 记录加到数组中的元素

	}

	//到指定位置插入元素
	protected void insertElementAt(Object obj, int idx) {
		// An index equal to size does nothing here; addElement appends at the end.
		if (idx < size) { // 如果加入的位子在原数组元素的范围内
			// 如果添加的个数大于数组的空间，则扩大数组
			if (size >= mainArray.length) {
				// 先把一个连接到第一个数组
				tempArray = mainArray;
				// 第二个数组的空间为原来第一个数组的空间+步骤长度
				mainArray = new Object[size + STEP];
				// 然后把第一个数组的内容连接到第二个数组。
				for (int i = 0; i < size; i++) {
					mainArray[i] = tempArray[i];
				}
			}
			// 把指定位子后面的元素后移一个元素
			for (int i = (size - 1); i >= idx; i--) {
				mainArray[i + 1] = mainArray[i];
			}
			 
			mainArray[idx] = obj;
			size++; // 记录元素的个数
		}
	}

	// 获得指定下标的元素
	public Object elementAt(int idx) {
		Object obj = null;
		if (idx < size) { // 如果指定下标不大于数组元素，则返回相应的元素
			obj = mainArray[idx];
		} else { // 如果指定下标大于数组元素，则打印越界信息
			System.out.println("获得元素时下标越界" + idx);
		}
		return obj;
	}

	// 移除指定下标元素
	public void removeElementAt(int idx) {
		if (idx < size) { // 如果移除元素的下标在数组下标范围之内

			for (int i = idx; i < (size - 1); i++) {
				mainArray[i] = mainArray[i + 1];
			}
			// Clears the vacated last slot so the array stops referencing the removed object.
			mainArray[size - 1] = null;
			size--;
		} else // 若没有移除元素的数组下标在数组下标范围之内，则打印越界信息
			System.out.println("移除元素时下标越界" + idx);

	}

	public void removeElement(Object obj) {
	     int i=0;
		 while(i < size){
		 if(obj == mainArray[i]){
			 // The post-decrement steps i back after removal, so after i++ the same slot, now
			 // holding the shifted element, is checked again and every matching reference goes.
			 removeElementAt(i--);
		 }
		   i++;
		} 
	}

	public int size() {
		return size;
	}

	public boolean isEmpty() {
		return (size == 0);
	}

	public void removeAllElements() {
		// Restarts with 10 slots; the next growth makes 30.
		mainArray = new Object[10];
		size = 0;

	}

	// 返回是否有指定元素
	public boolean has(Object obj) {
		boolean has = false;
		for (int i = 0; i < size; i++) {
			if (mainArray[i] == obj) {
				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * Returns the backing array itself, unused slots included.
	 */
	protected Object [] getMainArray()
	{
		return mainArray;
	}

}
