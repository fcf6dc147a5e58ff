package af.util;

import java.util.Random;

/**
 * 数值工具类
 * 
 */
public class MathUtil {

	public static long LARGE_LIMIT = 2147483647;
	/**
	 * π in 16.16 fixed point: 3.14159 × 65536 ≈ 205887. Every long angle below uses this scale.
	 */
	public static long PI = 205887;
	public static double pi = (double) Math.PI; 
	public static long sqrNO2 = 92681;	//sqrt（2）<<16
	/**
	 * Scale factor 65536 for converting between doubles and 16.16 fixed-point longs.
	 */
	public static double leftShift = (double)(1<<16);
	
	/**
	 * 取弧度值
	 * @param θ
	 * @return
	 */
	public static long getArcFromDegree(int θ){
		// Degrees to fixed-point radians, truncated: 90 gives 205887 × 90 / 180 = 102943, which is
		// PI/2.
		return (MathUtil.PI*θ)/180;
	}
	
	/**
	 * Integer square root, rounded down: sqrt(8) = 2, sqrt(100) = 10. Any negative x gives 0.
	 */
	public static long sqrt(long x){
		long cur, next;
		// Within ±2^32 the bit-by-bit method runs: m starts at 2^30 and drops two bits per step,
		// giving one result bit each time. Larger values fall back to Math.sqrt, truncated.
		if((x<=(long)1<<32)&&x>=-((long)1<<32)){
		    cur = 0;
		    for (long m = 0x40000000; m != 0; m >>= 2)
		    {
		        next = cur | m;
		        cur >>= 1;
		        if (x >= next)
		        {
		            x -= next;
		            cur |= m;
		        }
		    }
		   return cur;
		}else{
			return (long)Math.sqrt(x);
		}
	}
	
	/**
	 * 绝对值
	 * 
	 * @param number
	 * @return
	 */
	public static long abs(long number) {
		return number < 0 ? -number : number;
	}

	public static int abs(int number) {
		return number < 0 ? -number : number;
	}

	public static double abs(double number) {
		return number < 0 ? -number : number;
	}

	/**
	 * 求最大值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static long max(long num1, long num2) {
		return num1 <= num2 ? num2 : num1;
	}

	/**
	 * 求最大值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static int max(int num1, int num2) {
		return num1 <= num2 ? num2 : num1;
	}

	/**
	 * 求最小值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static long min(long num1, long num2) {
		return num1 >= num2 ? num2 : num1;
	}

	/**
	 * 求最小值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static int min(int num1, int num2) {
		return num1 >= num2 ? num2 : num1;
	}
	
	/**
	 * @param n0 int
	 * @param n1 int
	 * @param n2 int
	 * @return boolean
	 * 顺逆时针判断
	 */
	public static boolean isDeasil(int n0,int n1,int n2){
		boolean res=false;
		// True only for the orders (0,1,2), (1,2,0) and (2,0,1). Every other triple gives false,
		// repeats included.
		if(n0==0&&n1==1&&n2==2||n0==1&&n1==2&&n2==0||n0==2&&n1==0&&n2==1){
			res=true;
		}
		return res;
	}
	/**
	 * 获取标准角度
	 * @param θ
	 * @return
	 */
	public static long standirdAngle(long θ){
		long res=0;
		// Non-negative input lands in [0, 2PI) and negative input in (0, 2PI]. For −102943
		// (−PI/2): (411774 + 102943) % 411774 = 102943, then 411774 − 102943 = 308831 (3PI/2).
		if(θ<0){
			res=(MathUtil.PI*2-θ)%(MathUtil.PI*2);
			res=(MathUtil.PI*2)-res;
		}else{
			res=θ%(MathUtil.PI*2);
		}
		return res;
	}
	/**
	 * 获取标准角度
	 * @param θ
	 * @return
	 */
	public static long standirdAngle2(long θ){
		// Shifts by whole turns toward zero. For 308831 (3PI/2): (308831 − 205887) / 411774 + 1 =
		// 1 turn, giving −102943 (−PI/2).
		if(θ<-MathUtil.PI){
			θ+=MathUtil.PI*2*((-MathUtil.PI-θ)/(MathUtil.PI*2)+1);
		}else if(θ>=MathUtil.PI){
			θ-=(MathUtil.PI*2)*((θ-MathUtil.PI)/(MathUtil.PI*2)+1);
		}
		return θ;
	}
	/**
	 * 根据旋转角度，判断新角度在上个角度的左边还是右边
	 * 
	 * @param θA
	 * @param θB
	 * @return
	 */
	public static boolean left_Right(long θA, long θB) {
		boolean left=true;
		long tempθA=standirdAngle(θA);
		long tempθB=standirdAngle(θB);
		// Both angles are in 0..2PI here. When they are less than PI apart a plain comparison
		// holds. Otherwise the short arc crosses zero, so the comparison is reversed. Equal angles
		// give false.
		if(abs(tempθA-tempθB)<PI){
			if(tempθA<=tempθB){
				left=false;
			}
		}else{
			if(tempθA>=tempθB){
				left=false;
			}
		}
		return left;
	}
	/**
	 * 获取正负π之间的两个角度的夹角
	 * @param θA
	 * @param θB
	 * @return
	 */
	public static long clipAngle(long θA, long θB) {
		long clipAngle=abs(standirdAngle(θA)-standirdAngle(θB));
		// A difference of PI or more is measured the other way round, so the result stays within
		// 0..PI.
		if(clipAngle>=MathUtil.PI){
			clipAngle=MathUtil.PI*2-clipAngle;
		}
		return clipAngle;
	}
	/**
	 * 获取正负π之间的两个角度的夹角,逆时针为负
	 * @param θA
	 * @param θB
	 * @return
	 */
	public static long gapAngle(long θA, long θB) {
		// Magnitude comes from clipAngle and sign from left_Right, positive when left_Right is
		// true.
		return left_Right(θA, θB)? clipAngle(θA, θB):-clipAngle(θA, θB);
	}
	
	/**
	 * 正弦值
	 * @param θ 弧度
	 * @return
	 */	
	public static double sin(double θ) {
		// Brings θ into −pi..pi. This first step can overshoot: −1.5π becomes 2.5π, and the next
		// check reduces that to 0.5π. The two checks must stay in this order.
		if (θ < -pi) {
			θ += (((int) ((pi - θ) / (2*pi)) )+ 1) * (2*pi); 
		}
		if (θ > pi) {
			θ -= (((int) ((θ - pi) / (2*pi)) )+ 1) * (2*pi);
		}
		//默认使用抛物线
		double y = 4 * θ * (1 - abs(θ) / pi)/pi;
		return y + 9.0 * (y * abs(y) - y) / 40.0;
	}
	
	/**
	 * 正弦值*65536 作为定点数
	 * @param θ
	 * @return
	 */
	public static long sin(long θ) {
		// Input is fixed-point radians and output is sine × 65536, truncated toward zero. PI/2
		// (102943) gives close to 65536.
		double xT=θ;
		xT=sin(xT/leftShift);
		long res=(long)(xT*leftShift);
		return res;
	}
 
	/**
	 * 余弦值
	 * @param θ
	 * @return
	 */
	public static double cos(double θ) {
		// Uses sin(θ + π/2) = cos θ. Any overshoot past pi is wrapped by sin.
		return sin((pi / 2.0 + θ));
	}

	/**
	 * 余弦值*65536 作为定点数
	 * @param x
	 * @return
	 */
	public static long cos(long x){
		double xT=x;
		xT=cos(xT/leftShift);
		long res=(long)(xT*leftShift);
		return res;
	}
	/**
	 * 正切值
	 * @param θ
	 * @return
	 */
	public static double tan(double θ) {
		double cos=cos(θ);
		// Only an exact zero is caught, and Double.MAX_VALUE is returned whatever the sign.
		if(cos==0)return Double.MAX_VALUE;
		return sin(θ)/cos;
	}
	/**
	 * 正切值*65536 作为定点数
	 * @param θ
	 * @return
	 */

	public static long tan(long θ) {
		long res;
		// The fixed-point cos is 0 whenever |cos| is below 1/65536, not only at exactly PI/2.
		if( cos(θ)==0){
			System.out.println("error in tan");
			res=Long.MAX_VALUE;
		}else{
			// Shifting sin up 16 bits before dividing keeps the result in 16.16. At PI/4 both are
			// about 46341, giving about 65536.
			res=(sin(θ)<<16)/ cos(θ);
		}
		return res;
	}
	 	
	/**
	 * 反正弦
	 * @param radian
	 * @return 弧度
	 * 只处理了－1到1的部分
	 */
	public static double actSin(double radian) {
		//		Suppose a/( sqrt(1-a^2))=t , then a= t /sqrt(1+t^2)
		double retval = actTan((double) (radian / Math.sqrt(1.0-(double)(radian * radian))));
		return retval;
	}
	/**
	 * 反正弦*65536 作为定点数
	 * @param y
	 * @param x
	 * @return
	 */
	public static long actSin(long y, long x) {
		double x1 = x;
		double y1 = y;
		// Only the ratio y/x is used, so y and x may share any scale. The result is radians ×
		// 65536.
		double res = actSin(y1/x1);
		return (long)(leftShift* res);
	}
	/**
	 * 反余弦
	 * @param radian
	 * @return 弧度
	 * 只处理了－1到1的部分
	 */
	public static double actCos(double radian) {
		double retval = actTan(Math.sqrt(1.0-(double)(radian * radian)), radian);
		return retval;
	}
	/**
	 * 反余弦*65536 作为定点数
	 * @param y
	 * @param x
	 * @return
	 */
	public static long actCos(long y, long x) {
		double x1 = x;
		double y1 = y;
		double res = actCos(y1/x1);
		return (long)(leftShift* res);
	}
	/**
	 * 反余弦*65536 作为定点数
	 * @param radian
	 * @return
	 */
	public static long actCos(long radian) {
		// Input is a 16.16 value, so 32768 stands for 0.5.
		double d=radian/leftShift;
		d=actCos(d);
		return (long)(leftShift* d);
	}
	/**
	 * 反正切
	 * @param radian
	 * @return
	 */
	public static double actTan(double radian) {
		double retval;
		// atan x ≈ x / (1 + 0.28x²) for |x| ≤ 1; x = 1 gives 0.78125 against π/4 ≈ 0.7854. Above 1
		// it uses ±π/2 − atan(1/x), and applying the same formula to 1/x simplifies to x / (x² +
		// 0.28).
		if (abs(radian) <= 1.0) {
			retval = (double) (radian / (1.0 + radian * radian * 0.28));
		} else {
			retval = (double) (-radian / (radian * radian + 0.28));
			if (radian < -1.0)
				retval -= pi / 2.0;
			else
				retval += pi / 2.0;
		}
		return retval;
	}

	/**
	 * 反正切的定义域扩大
	 * @param y
	 * @param x
	 * @return 弧度
	 */
	public static double actTan(double y, double x) {
		double retval;
		if (y == 0.0 && x == 0.0)
			retval = 0.0;
		else {
			// For x < 0 the angle lies in the left half-plane, so it is offset from ±pi instead of
			// taken directly.
			if (x > 0.0) {
				retval = actTan(y / x);
			} else if (x < 0.0) {
				if (y < 0.0)
					retval = -(pi - actTan(y / x));
				else
					retval = pi - actTan(-y / x);
			} else if (y >= 0.0)
				retval = pi / 2.0;
			else
				retval = -pi / 2.0;
		}
		return retval;
	}
	/**
	 * 反正切的定义域扩大
	 * 定点数 
	 * @param y
	 * @param x
	 * @return
	 */
	public static long actTan(long y, long x) {
		double x1 = x;
		double y1 = y;
		// Only the ratio matters, so y and x may share any scale. The result is radians × 65536.
		double res = actTan(y1,x1);
		return (long)(leftShift* res);
	}
	
	/**
	 * 求幂函数
	 * 
	 * @param x
	 * @param n
	 * @return
	 */
	public static long pow(long x, int n) {
		// Square-and-multiply in about log2(n) steps: pow(3, 5) = 3 × pow(9, 2) = 3 × pow(81, 1) =
		// 243. Expects n ≥ 0. x·x wraps silently once it leaves the long range.
		if (n == 0) {
			x = 1;
		} else if (n == 1) {
		} else {
			if (n % 2 == 0) {
				x = pow(x * x, n / 2);
			} else {
				x = x * pow(x * x, (n - 1) / 2);
			}
		}
		return x;
	}
	/**
	 * 求幂函数
	 * 
	 * @param x
	 * @param n
	 * @return
	 */
	public static double pow(double x, double n) {
		// Same halving scheme, meant for whole n ≥ 0.
		if (n == 0) {
			x = 1;
		} else if (n == 1) {
		} else {
			if (n % 2 == 0) {
				x = pow(x * x, n / 2);
			} else {
				x = x * pow(x * x, (n - 1) / 2);
			}
		}
		return x;
	}
	
	/**
	 * 判断两条直线是否相交
	 * 
	 * @return
	 */
	public static boolean linCoss(long x0, long y0, long x1, long y1,
			long x2, long y2, long x3, long y3) {
		boolean retValue = false;
		long r1 = 0;
		long r2 = 0;
		long r3 = 0;
		long r4 = 0;

		// Each r is a cross product telling which side of one line an endpoint of the other lies
		// on. A zero r means that endpoint is collinear, and only its x coordinate is then checked
		// against the other pair's x range.
		r1 = (x1 - x0) * (y3 - y0) - (x3 - x0) * (y1 - y0);
		if (r1 == 0){
			retValue =inRegionClose(x3,x0,x1); 
		}else{
			r2 = (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
			if (r2 == 0){
				retValue = inRegionClose(x2,x0,x1) ;
			}else{
				r3 = (x3 - x2) * (y0 - y2) - (x0 - x2) * (y3 - y2);
				if (r3 == 0){
					retValue = inRegionClose(x0,x2,x3);
				}else{
					r4 = (x3 - x2) * (y1 - y2) - (x1 - x2) * (y3 - y2);
					if (r4 == 0){
						retValue = inRegionClose(x1,x2,x3) ;
					}else{
						r1 = getCode(r1);
						r2 = getCode(r2);
						r3 = getCode(r3);
						r4 = getCode(r4);
						// A crossing needs each pair of endpoints on opposite sides, so both sign
						// products must be negative.
						retValue = (r1 * r2 < 0 && r3 * r4 < 0);
					}
				}
			}
		}

		return retValue;
	}
	/**
	 * 判断两条线段是否相交
	 * 
	 * @return
	 */
	public static boolean linCoss1(long x0, long y0, long x1, long y1,
			long x2, long y2,  long x3, long y3) {
		long r1 = 0;
		long r2 = 0;
		long r3 = 0;
		long r4 = 0;

		r1 = (x1 - x0) * (y3 - y0) - (x3 - x0) * (y1 - y0) ;
		r2 =(x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
		r3 = (x3 - x2) * (y0 - y2) - (x0 - x2) * (y3 - y2);
		r4 = (x3 - x2) * (y1 - y2) - (x1 - x2) * (y3 - y2);
		
				if (r1 == 0){
					return inRegionClose(x3,x0,x1);
				}
				if (r2 == 0){
					return inRegionClose(x2,x0,x1);
				}
				if (r3 == 0){
					return inRegionClose(x0,x2,x3);
				}
				if (r4 == 0){
					return inRegionClose(x1,x2,x3);
				}else{
			// Reducing each value to −1, 0 or 1 first keeps the products below from overflowing.
			r1 = getCode(r1);
			r2 = getCode(r2);
			r3 = getCode(r3);
			r4 = getCode(r4);
			return (r1 * r2 < 0 && r3 * r4 < 0);
		}

	}
	private static long getCode(long number) {
		long res=0;
		if(number>0){
			res=1;
		}else if(number<0){
			res=-1;
		}
		return res;
	}
	/**
	 * 判断向量(x0,y0)->(x1,y1)与向量(x2,y2)->(x3,y3)的叉积方向
	 * 
	 * @return true 如果大于零 false 否则
	 */
	public static boolean leftOrRight(long x0, long y0, long x1, long y1,
			long x2, long y2, long x3, long y3) {
		long xa = x1 - x0;
		long ya = y1 - y0;
		long xb = x3 - x2;
		long yb = y3 - y2;
		// The z part of the 2D cross product. Parallel or zero-length vectors give false.
		boolean result=xa * yb - xb * ya > 0;
		return result;
	}

	/**
	 * 判断第一个数是否在第二和第三个数中间,间开判断
	 * 
	 * @param num
	 * @param num0
	 * @param num1
	 * @return
	 */
	public static final boolean inRegion(int num, int num0, int num1) {
		// Bounds may come in either order.
		return (Math.min(num0, num1) < num) && (Math.max(num0, num1) > num);
	}

	/**
	 * 判断第一个数是否在第二和第三个数中间，闭合判断
	 * 
	 * @param num
	 * @param num0
	 * @param num1
	 * @return
	 */
	public static final boolean inRegionClose(int num, int num0, int num1) {
		return (Math.min(num0, num1) <= num) && (Math.max(num0, num1) >= num);
	}
	 /**
     * 判断第一个数是否在第二和第三个数中间,间开判断
     * 
     * @param num
     * @param num0
     * @param num1
     * @return
     */
	public static final boolean inRegion(long num, long num0, long num1) {
	    return (min(num0, num1) < num) && (max(num0, num1) > num);
	}

	 /**
     * 判断第一个数是否在第二和第三个数中间，闭合判断
     * 
     * @param num
     * @param num0
     * @param num1
     * @return
     */
    public static final boolean inRegionClose(long num, long num0, long num1) {
        return (min(num0, num1) <= num) && (max(num0, num1) >= num);
    }
    
	/**
	 * 判断矩形之间是否相交
	 * 
	 * @param x1 矩形1左上角横坐标
	 * @param y1 矩形1左上角纵坐标
	 * @param w1 矩形1宽度
	 * @param h1 矩形1高度
	 * @param x2 矩形2左上角横坐标
	 * @param y2 矩形2左上角纵坐标
	 * @param w2 矩形2宽度
	 * @param h2 矩形2高度
	 * @return true 如果矩形相交 false 否则
	 */
	public static final boolean collideWith(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
        // Comparisons are strict, so rectangles that only share an edge do not collide: x1 = 0, w1
        // = 10 and x2 = 10 gives false.
        return (x1 + w1 > x2) && (x1 < x2 + w2) && (y1 + h1 > y2)
        				&& (y1 < y2 + h2);
	}
	 /**
     * 判断矩形之间是否相交
     * 
     * @param x1 矩形1左上角横坐标
     * @param y1 矩形1左上角纵坐标
     * @param w1 矩形1宽度
     * @param h1 矩形1高度
     * @param x2 矩形2左上角横坐标
     * @param y2 矩形2左上角纵坐标
     * @param w2 矩形2宽度
     * @param h2 矩形2高度
     * @return true 如果矩形相交 false 否则
     */
    public static final boolean collideWith(long x1, long y1, long w1, long h1,
            long x2, long y2, long w2, long h2) {
        return (x1 + w1 > x2) && (x1 < x2 + w2) && (y1 + h1 > y2)
                        && (y1 < y2 + h2);
    }
	public static final boolean isRectCrossing( int x1, int y1, int x2,
			int y2, int x3, int y3, int x4, int y4) {
		// Corners (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4); expects x1 < x2, y1 < y2, x3 < x4 and y3 <
		// y4. Edge contact does not count.
		return (x1 < x4)&& (x2 > x3)&& (y1 < y4)&& (y2 > y3);
	}
	
	/**
	 * 将一个数限制在一个区间，若数小于区间最小值则返回区间最小值，大于区间最大值则返回区间最大值
	 * @param num int
	 * @param num0 int
	 * @param num1 int
	 * @return int
	 */
	public static final int limitNumber(int num, int num0, int num1) {
		// Bounds may come in either order.
		if (num < Math.min(num0, num1)) {
			num = Math.min(num0, num1);
		}
		if (num > Math.max(num0, num1)) {
			num = Math.max(num0, num1);
		}
		return num;
	}
	
	/**
	 * 将一个数限制在一个区间，若数小于区间最小值则返回区间最小值，大于区间最大值则返回区间最大值
	 * @param num long
	 * @param num0 long
	 * @param num1 long
	 * @return long
	 */
	public static final long limitNumber(long num, long num0, long num1) {
		if (num < Math.min(num0, num1)) {
			num = Math.min(num0, num1);
		}
		if (num > Math.max(num0, num1)) {
			num = Math.max(num0, num1);
		}
		return num;
	}

	private final static Random myRandom = new Random();	
	/**
	 * 取得一个0-srcNum的随机数
	 * 
	 * @param srcNum
	 *            int
	 * @return int
	 */
	public static final int getRandom(int srcNum) {
		if (srcNum <= 0) {
			return 0;
		}
		// srcNum itself is never returned. Zero or negative srcNum gives 0.
		return Math.abs(myRandom.nextInt()) % srcNum;
	}

	/**
	 * 取得一个srcNum1-srcNum2的随机数
	 * 
	 * @param srcNum1
	 *            int
	 * @param srcNum2
	 *            int
	 * @return int
	 */
	public static final int getRandom(int srcNum1, int srcNum2) {
		// The upper bound is exclusive. Equal or reversed bounds return srcNum2 without drawing.
		if (srcNum1 >= srcNum2) {
			return srcNum2;
		}
		return (srcNum1 + Math.abs(myRandom.nextInt())
				% (srcNum2 - srcNum1));
	}

	/**
	 * 取得一个srcNum1-srcNum2的随机数
	 * 
	 * @param srcNum1
	 *            float
	 * @param srcNum2
	 *            float
	 * @return float
	 */
	public static final float getRandom(float srcNum1, float srcNum2) {
		if (srcNum1 >= srcNum2) {
			return srcNum2;
		}
		return srcNum1 + myRandom.nextFloat()
				* (srcNum2 - srcNum1);
	}
	/**
	 * 取得一个srcNum1-srcNum2的随机数
	 * 
	 * @param srcNum1
	 *            double
	 * @param srcNum2
	 *            double
	 * @return double
	 */
	public static final double getRandom(double srcNum1, double srcNum2) {
		if (srcNum1 >= srcNum2) {
			return srcNum2;
		}
		return srcNum1 + myRandom.nextDouble()
				* (srcNum2 - srcNum1);
	}
	

	/**
	 * 取数量为count的srcNum1-srcNum2范围内的不重复随机数 
	 * 例如:srcNum1=10,srcNum2=1,srcNum1-srcNum2范围内的不重复随机数有
	 * 1,2,3,4,5,6,7,8,9,10,那么如果count=3,取3个不重复随机可能是6,3,10等
	 * @param srcNum1 int
	 * @param srcNum2 int
	 * @param count int
	 * @return int[]
	 */
    public static final int[] getNoRepeatedRandom(int srcNum1, 
                                                  int srcNum2,
                                                  int count) {
        // The size counts both ends, so bounds 1 and 10 give 10 values. A count above that returns
        // null.
        int maxCount = Math.abs(srcNum1 - srcNum2) + 1;
        int minNumber = Math.min(srcNum1, srcNum2);
        int datas[] = null;
        //0-maxCount
        if (count > maxCount) {
            return datas;
        }
        datas = new int[count];
        for (int i = 0; i < datas.length; i++) {
            // index picks among the values still unused. The inner loop walks to the index-th
            // unused value, so no value repeats.
            int index = MathUtil.getRandom(maxCount - i);
            //取无重复的随机数
            for (int j = 0; j < maxCount; j++) {
                boolean used = false;
                for (int k = 0; k < i; k++) {
                    if ((j + minNumber) == datas[k]) {
                        used = true;
                        break;
                    }
                }
                if (used == true) {
                    continue;
                }
                if (index == 0) {
                    index = j;
                    break;
                }
                else {
                    index--;
                }
            }
            datas[i] = index + minNumber;
        }
        return datas;
    }
/**
 * 判断点（x,y）是否在某区域之内(闭合判断)
 * @param x float
 * @param y float
 * @param _x float
 * @param _y float
 * @param _w float
 * @param _h float
 * @return boolean
 */
	public static final boolean inRegion(float x, float y, float _x, float _y,
			float _w, float _h) {
		return x >= _x && x <= _x + _w && y >= _y && y <= _y + _h;
	}
/**
 * 判断点（x,y）是否在某区域之内(闭合判断)
 * @param x double
 * @param y double
 * @param _x double
 * @param _y double
 * @param _w double
 * @param _h double
 * @return boolean
 */
public static final boolean inRegion(double x, double y, double _x, double _y,
                                     double _w, double _h) {
    return x >= _x && x <= _x + _w && y >= _y && y <= _y + _h;
}
	/**
	 * 判断点（x,y）是否在某区域之内(闭合判断)
	 * @param x int
	 * @param y int
	 * @param _x int
	 * @param _y int
	 * @param _w int
	 * @param _h int
	 * @return boolean
	 */
		public static final boolean inRegion(int x, int y, int _x, int _y,
				int _w, int _h) {
			return x >= _x && x <= _x + _w && y >= _y && y <= _y + _h;
		}
	/**
	 * Shared by every orderNumbers call and reallocated only when the array length changes.
	 */
	private static int[] arrayIndex = null;


	public static final void orderNumbers(final int[] arry) {
		orderNumbers(arry, arry.length);
	}

	/**
	 * 排列（高－大）
	 * @param arry
	 * @param nbItem
	 */
	public static final void orderNumbers(int[] arry, int nbItem) {
		// Replaces each of the first nbItem values with its rank, 0 for the largest: [5, 9, 7]
		// becomes [2, 0, 1].
		if (arrayIndex == null || arrayIndex.length != arry.length) {
			arrayIndex = new int[arry.length];
		}
		// 原始数的索引顺序设定
		for (int i = 0; i < nbItem; i++) {
			arrayIndex[i] = i;
		}

		for (int i = 0; i < nbItem - 1; i++) {
			for (int j = i + 1; j < nbItem; j++) {
				if (arry[j] > arry[i]) {
					int t = arry[j];
					arry[j] = arry[i];
					arry[i] = t;
					// 对索引作同步变更
					t = arrayIndex[j];
					arrayIndex[j] = arrayIndex[i];
					arrayIndex[i] = t;
				}
			}
		}
		// 现在arry是排序过的数列，arrayIndex是排序后的数对应的原始位置
		for (int i = 0; i < nbItem; i++) {
			arry[arrayIndex[i]] = i;
		}
		// 现在arry是每个数的位置了(数值越大，位置越前)
	}

	/**
	 * 2维数组排列
	 * @param score 
	 * @param index
	 */
	public static final void orderArray(int[][] score, int index) {
		// Insertion sort on column index, largest first, moving rows as references. A row goes
		// before the first smaller one, so equal keys keep their order.
		for (int i = 1; i < score.length; i++) {
			for (int j = 0; j < i; j++) {
				if (score[i][index] > score[j][index]) {
					// copy
					int[] temp = score[i];

					for (int m = i; m > j; m--) {
						score[m] = score[m - 1];
					}
					score[j] = temp;
					break;
				}
			}
		}
	}
	/**
	 * 2维数组排列
	 * @param score 
	 * @param index
	 */
	public static final void orderArrayMax(long[][] score, int index) {
		for (int i = 1; i < score.length; i++) {
			for (int j = 0; j < i; j++) {
				if (score[i][index] > score[j][index]) {
					// copy
					long[] temp = score[i];

					for (int m = i; m > j; m--) {
						score[m] = score[m - 1];
					}
					score[j] = temp;
					break;
				}
			}
		}
	}

	/**
	 * 2维数组排列(从小到大)
	 * @param score 
	 * @param index
	 */
	public static final void orderArrayMin(int[][] score, int index) {
		// Smallest first. Equal keys keep their order.
		for (int i = 1; i < score.length; i++) {
			for (int j = 0; j < i; j++) {
				if (score[i][index] < score[j][index]) {
					// copy
					int[] temp = score[i];

					for (int m = i; m > j; m--) {
						score[m] = score[m - 1];
					}
					score[j] = temp;
					break;
				}
			}
		}
	}
	/**
	 * 2维数组排列(从小到大)
	 * @param score 
	 * @param index
	 */
	public static final void orderArrayMin(long[][] score, int index) {
		for (int i = 1; i < score.length; i++) {
			for (int j = 0; j < i; j++) {
				if (score[i][index] < score[j][index]) {
					// copy
					long[] temp = score[i];

					for (int m = i; m > j; m--) {
						score[m] = score[m - 1];
					}
					score[j] = temp;
					break;
				}
			}
		}
	}
	/**
	 * 从小到大排序
	 * @param sortNumberT 需排序装载数字的long[]
	 * @param start  起始索引
	 * @param end 终止索引
	 */
	public static final void orderArray(long[] sortNumberT, int start, int end) {
		if (sortNumberT == null) {
			return;
		}
		// end is inclusive and must be below the length, so the clamps below never change these
		// values. Any invalid range does nothing.
		if (start < 0 || start >= end || end >= sortNumberT.length) {
			return;
		}
		quicksort(sortNumberT, limitNumber(start, 0, sortNumberT.length - 1),
				limitNumber(end, 0, sortNumberT.length - 1));
	}
	/**
	 * 二维数组比较了if (i < end && pData[i][0] < middle[0]) 
	 * if (j > start && pData[j][0] > middle[0]) 则用Sort;
	 * 又出现左右值相等则放左边了,所以出现哪边多，就放哪边
	 * @param sortNumberT
	 * @param start
	 * @param end
	 */
	public static final void orderArray(int[][] sortNumberT, int start, int end) {
		if (sortNumberT == null) {
			return;
		}
		if (start < 0 || start >= end || end >= sortNumberT.length) {
			return;
		}
			Sort(sortNumberT, limitNumber(start, 0, sortNumberT.length - 1),
					limitNumber(end, 0, sortNumberT.length - 1));
	}
	private static final void quicksort(long[] pData, int left, int right) {
		int i, j;
		i = left;
		j = right;
		long strTemp;
		// The pivot value is copied before swaps move it.
		long middle = pData[(left + right) / 2];

		while (true) {
			while (i < right && pData[i] < middle) {
				i++;
			}
			while (j > left && pData[j] > middle) {
				j--;
			}
			if (i <= j) {
				strTemp = pData[i];
				pData[i] = pData[j];
				pData[j] = strTemp;
				i++;
				j--;
			}
			if (i >= j) {
				break;
			}
		}
		if (left < j) {
			quicksort(pData, left, j);
		}
		if (right > i) {
			quicksort(pData, i, right);
		}
	}
/**
 * 二维数组比较了if (i < end && pData[i][0] < middle[0]) 
 * if (j > start && pData[j][0] > middle[0]) 则用Sort;
 * @param pData
 * @param left
 * @param right
 */
	public static final void Sort(int[][] pData, int left, int right) {
		int n, m;
		int[] temp;
		// Insertion sort comparing columns 0 to 3 in turn, smallest first. Later columns are read
		// only when earlier ones tie, so rows need as many entries as the ties reach.
		for (m = left + 1; m <= right; m++) {
			n = left;
			while ((n < m)
					&& (pData[n][0] < pData[m][0] || pData[n][0] == pData[m][0]
							&& ((pData[n][1] < pData[m][1]
									|| pData[n][1] == pData[m][1]
									&& ((pData[n][2] < pData[m][2] || pData[n][2] == pData[m][2]
											&& pData[n][3] < pData[m][3])))))) {
				n++;
			}
			temp = pData[m];
			int i;
			for (i = m; i > n; i--) {
				pData[i] = pData[i - 1];
			}
			pData[n] = temp;
		}
	}
	/**
	 * 方法简介：float型数转int i.p.f形式
	 * 参数说明：@param value
	 * 参数说明：@return
	 */
	public static int floatToInt(float value) {
		// Raw IEEE 754 bits. intToFloat turns them back into the same float.
		return Float.floatToIntBits(value);
	}
	/**
	 * 方法简介：int i.p.f形式转float
	 * 参数说明：@param value
	 * 参数说明：@return
	 */
	public static float intToFloat(int value) {
		return Float.intBitsToFloat(value);
	}
	/**
	 * float 型数转字符串
	 * 
	 * @param fNum
	 * @return String
	 */
	public static String floatToString(float fNum) {
		return new StringBuilder().append(fNum).toString();
	}
	/**
	 * 字符串转 float
	 * 
	 * @param str
	 * @return float
	 */
	public static float stringToFloat(String str) {
		// Any parse failure, null included, gives −1, which cannot be told apart from a parsed
		// "-1".
		float f = -1;
		try {
			f = Float.parseFloat(str);
		} catch (Exception e) {

		}
		return f;
	}
	/**
	 * int 型数转字符串
	 * 
	 * @param iNum
	 * @return String
	 */
	public static String intToString(int iNum) {
		return new StringBuilder().append(iNum).toString();
	}

	/**
	 * 字符串转 int
	 * 
	 * @param str
	 * @return int
	 */
	public static int stringToInt(String str) {
		// −1 on any failure or null.
		int i = -1;
		try {
			i = Integer.parseInt(str);
		} catch (Exception e) {

		}
		return i;
	}
	/**
	 * 插值，匀速线性插值
	 * @param from
	 * @param to
	 * @param t 当前值
	 * @param total 总和
	 * @return
	 */
	public static int Lerp(int from,int to,int t,int total)
	{
		// Multiplies before dividing and truncates: 0 to 100 at t = 1 of 3 gives 33. total = 0
		// throws ArithmeticException.
		int result = from + (to - from)*t/total;
		return result;
	}
	/**
	 * 插值，先快后慢，抛物线
	 * @param from
	 * @param to
	 * @param t 当前值
	 * @param total 总和
	 * @return
	 */
	public static int LerpParabolaUp(int from,int to,int t,int total)
	{
		// 0 to 100 with total 10 gives 75 at t = 5, a fast start.
		int result =  to - ((total - t) * (total - t))* (to - from) / (total *total);
		return result;
	}
	/**
	 * 插值，先慢后快，抛物线
	 * @param from
	 * @param to
	 * @param t 当前值
	 * @param total 总和
	 * @return
	 */
	public static int LerpParabolaDown(int from,int to,int t,int total)
	{
		// 0 to 100 with total 10 gives 25 at t = 5, a slow start.
		int result = from + (t * t) * (to - from) / (total * total);
		return result;
	}
	/**
	 * 移动缩放
	 * @param from
	 * @param to
	 * @param damp 每秒多变化多少
	 * @return
	 */
	public static int DampLerp(int from,int to,int damp,int t)
	{
		// t is in milliseconds and damp in units per second; damp 200 over t = 16 moves 3. The
		// result is clamped at to, so it never overshoots.
		if (to > from)
		{
			from += t * damp / 1000;
			if (from > to)
				from = to;
		}
		else if (to < from)
		{
			from -= t * damp / 1000;
			if (from < to)
				from = to;
		}
		return from;
	}
	/**
	 * 求向量距离
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static int VectorDistance(int x1,int y1,int x2,int y2)
	{
		int tx=x2-x1;
		int ty=y2-y1;
		// Distance rounded down: (0,0) to (3,4) gives 5.
		return (int)MathUtil.sqrt(tx*tx+ty*ty);
	}
}
