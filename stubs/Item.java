/**
 * Stands in for the server mod's class Item: an amount of one item id.
 */
public class Item {

    private final int id;
    private final int amount;

    public Item(int id, int amount) {
        this.id = id;
        this.amount = amount;
    }

    public int getItemId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }
}
