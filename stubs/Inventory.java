/**
 * Stands in for the server mod's class Inventory: a player's 36 slots.
 */
public class Inventory {

    private final Item[] slots = new Item[36];

    /**
     * Puts the item into the first empty slot; a full inventory drops it.
     */
    public void addItem(Item item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return;
            }
        }
    }

    /**
     * Takes that many of that id out of the slots, as far as they hold it.
     */
    public void removeItem(Item item) {
        int left = item.getAmount();
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (slots[i] != null && slots[i].getItemId() == item.getItemId()) {
                int taken = Math.min(left, slots[i].getAmount());
                left -= taken;
                slots[i] = taken == slots[i].getAmount() ? null : new Item(item.getItemId(), slots[i].getAmount() - taken);
            }
        }
    }

    /**
     * Nothing to send to a client here.
     */
    public void updateInventory() {
    }

    public Item getItemFromSlot(int slot) {
        return slots[slot];
    }
}
