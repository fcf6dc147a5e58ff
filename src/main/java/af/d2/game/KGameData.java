/*
 * Base record whose Id is the key KGameDataList searches and deduplicates on.
 */
package af.d2.game;

public class KGameData {

    public int Id;

    public KGameData(int id) {
        this.Id = id;
    }
}
