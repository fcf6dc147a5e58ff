/*
 * Translates between device key codes and the program's virtual key numbers through one shared
 * static table, where a slot's index is the virtual key and its value is the device code. The key_
 * constants name the slot indices. getVirtualKey searches values, getKeyValue reads a slot and
 * setKeyValue rewrites one, so a remap affects every later lookup.
 */
package af.util;

/**
 * 按键转换。
 */
public final class Key {
    
	private Key() {
	}
    
    /**
     * The 25 slots line up with the constants: 0-4 directions and enter, 5-7 soft keys, 8 '#', 9
     * '*', 10-19 digits, 20 back, 21 home, 22 menu, 23 power, 24 other.
     */
    private static final int[] keys = new int[] {
    	-1, -4, -2, -3, -5, -6, -7, 0,
    	
        '#', '*', '0', '1', '2', '3', '4', 
        '5', '6', '7',  '8', '9', 999,
        0, 0, 0, 0,
    };
    
    public static final int key_null = -1;
    public static final int key_up = 0;
    public static final int key_right = 1;
    public static final int key_down = 2;
    public static final int key_left = 3;
    public static final int key_enter = 4;

    public static final int key_LSoft = 0 + 5;
    public static final int key_RSoft = 1 + 5;
    public static final int key_MSoft = 2 + 5;

    public static final int key_back = 20;  //返回键

    public static final int key_power = 23; //power键，挂断
    public static final int key_menu = key_back + 2;
    public static final int key_home = key_back + 1;
    
    public static final int key_other = 24;
    public static final int key_num0 = 0 + 10;
    public static final int key_num1 = 1 + 10;
    public static final int key_num2 = 2 + 10;
    public static final int key_num3 = 3 + 10;
    public static final int key_num4 = 4 + 10;
    public static final int key_num5 = 5 + 10;
    public static final int key_num6 = 6 + 10;
    public static final int key_num7 = 7 + 10;
    public static final int key_num8 = 8 + 10;
    public static final int key_num9 = 9 + 10;

    public static final int key_star = 0 + 9;
    public static final int key_pound = 8;
    
    /**
     * 返回虚键值。
     * @param keyIn 真实键值。
     * @return 虚键值。
     */
    public static final int getVirtualKey(int keyIn) {
        // Returns the first matching slot, e.g. '5' gives 15 (key_num5); code 0 gives 7, not
        // 21-24; and -1, itself the code in slot 0, gives key_up rather than key_null.
        int keyOut = key_null;
        
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == keyIn) {
                keyOut = i;
                break;
            }
        }
        
        return keyOut;
    }
    
    /**
     * 设置虚键值。
     * @param keyID 虚键值。
     * @param keydata 真实键值。
     */
    public static final void setKeyValue(int keyID, int keydata) {
        // Indices outside 0..24 are ignored silently.
        if (keyID >= 0 && keyID < keys.length) {
            keys[keyID] = keydata;
        }
    }
    
    /**
     * 返回虚键值对应的真实键值(键盘码)。
     * @param keyID 虚键值。
     * @return 真实键值。
     */
    public static final int getKeyValue(int keyID) {
        // Out-of-range indices give 0, the same value slots 7 and 21-24 hold.
        return (keyID >= 0 && keyID < keys.length) ? keys[keyID] : 0;
    }

}
