/*
 * Packs counters into one int as decimal fields: the units digit, the tens digit, and a two-digit
 * field for hundreds and thousands; IncrementSector adds Increase times a scale to the packed
 * value.
 */
package af.d2.Common;

public class KProductScore
{
    public static final int SectorScale_1 = 1;
    public static final int SectorScale_2 = 10;
    public static final int SectorScale_3 = 100;
    public static final int SectorScale_4 = 10000;
    public static final int SectorIncrement_1 = 2;
    public static final int SectorIncrement_2 = 2;
    public static final int SectorIncrement_3 = 1;

    public static final int IncrementSector(int value, int Scale,  int Increase)
    {
        return ((Increase) * (Scale)) + value;
    }

    public static final int GetSector1Value(int score)
    {
        return score % 10;
    }

    public static final int GetSector2Value(int score)
    {
        int n = GetSector1Value(score);
        n = (score - n) % 100;
        return n / 10;
    }

    public static final int GetSector3Value(int score)
    {
        // For 12345: 12345 - 45 = 12300, mod 10000 = 2300, divided by 100 = 23.
        int n = (score - score % 100) % 10000;
        return n / 100;
    }
}
