package sxsp;

import af.d2.Common.ThreadBlock;

// a thread block that carries some values along with its lock time
public class SxspTimeLocker extends ThreadBlock{
	public boolean BoolValue;
	public int IntValue;
	public String StringValue="";
	public int[][] IntArrayValue;
	public SxspTimeLocker(int needlocktime){
		super(needlocktime);
	}
	/**
	 * Puts every carried value back to its starting state: false, zero, an empty string and a null
	 * array, and blocks until the next answer.
	 */
	public void Clear(){
		SetBlock();
		BoolValue=false;
		IntValue=0;
		StringValue="";
		IntArrayValue=null;
	}
}
