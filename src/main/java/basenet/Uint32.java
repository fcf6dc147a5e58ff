/*
 * Holds a 32-bit unsigned quantity in a Long, because Java has no unsigned int. Every constructor
 * and setValue call rejects values outside 0 to 0xffffffff, so getValue, equals, hashCode and
 * compareTo all work on a plain in-range number. ToByte hands the value to base_math.longToByte
 * for serialization.
 */
package basenet;

/**
 * 无符号int
 */

/*
 * 由于java没有无符号的int类型，因此用Long类，用Unsigned Integer的范围代替。
 */
public class Uint32 {
	/** java中做为无符号类型的最大值 **/
	private static final long MAX = 0xffffffffl;
	/** java中做为无符号类型的最小值 **/
	private static final long MIN = 0x00000000l;
	/** 位数 **/
	public static final int SIZE = 32;
	/** java中做为无符号类型的最大值 **/
	public static final Uint32 MAX_VALUE = new Uint32(MAX);
	/** java中做为无符号类型的最小值 **/
	public static final Uint32 MIN_VALUE = new Uint32(MIN);
	/** 由Long类型代替无符号int **/
	private Long value;

	/** 构造函数 **/
	public Uint32() {
		// The default value is zero, so MIN_VALUE and new Uint32() compare equal.
		super();
		this.setValue(0l);
	}

	/** 重载构造函数 **/
	public Uint32(final long value) {
		super();
		this.setValue(value);
	}

	/**
	 * 检查无符号int值合法性
	 * 
	 * @param v
	 *            输入值
	 * @throws IllegalArgumentException
	 *             非法异常
	 */
	private void checkRange(final long v) {
		// For example, -1 or 4294967296 is rejected with IllegalArgumentException, while
		// 4294967295 is accepted.
		if (v < MIN || v > MAX) {
			throw new IllegalArgumentException(new StringBuilder(String.valueOf(v)).append(" 值必须在 ").append(MIN).append(" 到 ").append(MAX)
					.append(" 之间").toString());
		}
	}

	/**
	 * 将无符号int转换为字节数组
	 * 
	 * @return 字节数组
	 */
	public byte[] ToByte() {
		byte[] bres = base_math.longToByte(this.value);

		return bres;
	}

	/**
	 * 比较无符号int
	 * 
	 * @param obj
	 *            比较对象
	 * @return 结果
	 */
	public int compareTo(final Uint32 obj) {
		// Returns 0 when the values are equal, 1 when this is larger and -1 when it is smaller; a
		// null argument also yields -1.
		int i = 0;

		if (obj == null) {
			i = -1;
		} else {
			if (!this.value.equals(obj.value)) {
				if (this.value > obj.value) {
					i = 1;
				} else {
					i = -1;
				}
			}
		}

		return i;
	}

	/**
	 * 重载equal函数
	 * 
	 * @return 比较结果
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean flag = true;

		if (this != obj) {
			if (obj == null) {
				flag = false;
			} else {
				// Only exact Uint32 instances can be equal, and only by their value, which matches
				// hashCode hashing the same Long.
				if (this.getClass() != obj.getClass()) {
					flag = false;
				} else {
					final Uint32 other = (Uint32) obj;

					if (!this.value.equals(other.value)) {
						flag = false;
					}
				}
			}
		}

		return flag;
	}

	/**
	 * 获取实际值
	 * 
	 * @return 值
	 */
	public long getValue() {
		return this.value;
	}

	/**
	 * 计算hashcode函数
	 * 
	 * @return hashcode
	 */
	@Override
	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * 设置无符号值
	 * 
	 * @param value
	 *            值
	 */
	public void setValue(final long value) {
		this.checkRange(value);
		this.value = value & MAX;
	}

	/**
	 * 重载输出String函数
	 * 
	 * @return 输出值
	 */
	@Override
	public String toString() {
		return String.valueOf(this.value);
	}

}
