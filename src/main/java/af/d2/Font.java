/*
 * Font constants: face codes and style codes (plain and normal 0, bold 1, italic 2), plus size and
 * font-name fields left non-final so they can be reassigned.
 */
package af.d2;

public class Font
{
	public static final int STYLE_PLAIN=0;

	public static final int FACE_SYSTEM=0;
	public static final int FACE_MONOSPACE=1;
	public static final int FACE_PROPORTIONAL=2; 

	public static final int STYLE_BOLD=1;
	public static final int STYLE_NORMAL=0;
	
	public static final int STYLE_ITALIC=2;
	
	public static int SIZE_SMALL=8;
	public static int SIZE_MEDIUM=12;
	public static int SIZE_LARGE=16;
	
	public static String Name_Font="隶书";
}
