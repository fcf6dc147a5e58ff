/*
 * Holds a payment request: an id and scene for the callback, an amount, and a success flag that
 * starts false.
 */
package af.d2.Common;

import af.d2.KScene;

public class KGamerPayMoney
{
    public KGamerPayMoney(int gamer_payId, KScene gameScene, int payFou)
    {
        callbackId = gamer_payId;
        callbackScene = gameScene;
        payMoney = payFou;
        isSucceed = false;
    }

    /**
     * The scene comes from the argument, not from this object, and the target's isSucceed is left
     * unchanged.
     */
    public void CopyTo(KGamerPayMoney data, KScene gameScene)
    {
        data.callbackId = callbackId;
        data.callbackScene = gameScene;
        data.payMoney = payMoney;
    }
    public int callbackId;
    public KScene callbackScene = null;
    public int payMoney;
    public boolean isSucceed;
}
