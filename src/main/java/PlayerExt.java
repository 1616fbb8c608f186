/**
 * Wraps a Player with helpers for inventory, permissions, chat messages, targeting and facing.
 * Facing is derived in steps: getRotation takes the yaw mod 360, getNormalizedRotation subtracts
 * 90 and wraps into 0 to 360, and getCompassDirection names that as a lower-case compass point.
 * getDirectionVector and getBlockRotation read only its first letter, so 'w' gives z 1 and
 * rotation 0, 'n' gives x -1 and rotation 90, and a letter with no match gives a zero vector or 0.
 * canDestroyBlock is false only when the destroy hook returns true, and true if the hook throws;
 * getItemCount sums slots 0 to 35.
 */
public class PlayerExt {
	public Player player;
	
	public PlayerExt(Player player) {
		this.player = player;
	}
	
	public Vector getBlockIn()
	{
		return Vector.toBlockPoint(player.getX(), player.getY(), player.getZ());
	}
	
	public boolean canDestroyBlock(Block b)
	{
		try
		{
			Object canDestroy = etc.getLoader ().callHook (PluginLoader.Hook.BLOCK_DESTROYED, player.getUser(), b);
			
			if((Boolean) canDestroy)
				return false;
			
		}
		catch (Throwable x)
		{
			return true;
		}
		
		return true;
	}		

	public void addItem(int type,int amount)
	{
		Inventory inv = player.getInventory();
		
		inv.addItem(new Item(type,amount));
        inv.updateInventory();
	}
	
	public void removeItem(int type,int amount)
	{
		Inventory inv = player.getInventory();
		
		inv.removeItem(new Item(type,amount));
        inv.updateInventory();
	}
	
	public boolean canUseCommand(String command)
	{
		return player.canUseCommand(command);
	}
	
	public int getItemCount(int type)
	{
		int cnt = 0;
		Inventory inv = player.getInventory();
	      for (int i = 0; i < 36; i++) {
	          Item is = inv.getItemFromSlot(i);
	          if ((is != null) && (is.getItemId() == type))
	            cnt += is.getAmount();
	        }
		
		return cnt;
	}
	
	public Vector getBlockLookingAt(int range)
	{
		HitBlox hb = new HitBlox(player,range,.2);
		
		Block b = hb.getTargetBlock();
		
		if (b == null)
			return null;
		else
			return new Vector(b.getX(),b.getY(),b.getZ());
	}
	
	public Vector getDirectionVector(String direction)
	{
		int x,y,z;
		
		x = y = z = 0;

		if (direction.charAt(0) == 'w')
			z = 1;
		else if (direction.charAt(0) == 'e')
			z = -1;
		else if (direction.charAt(0) == 's')
			x = 1;
		else if (direction.charAt(0) == 'n')
			x = -1;
		else if (direction.charAt(0) == 'u')
			y = 1;
		else if (direction.charAt(0) == 'd')
			y = -1;
		
		return new Vector(x,y,z);
	}
	
	public void SendMessage(String message)
	{
		player.sendMessage("§d" + message);
	}
	public void SendErrorMessage(String message)
	{
		player.sendMessage("§c" + message);
	}
	
	public Vector getDirectionVector()
	{
		return getDirectionVector(getCompassDirection());
	}
	
	public String getCompassDirection()
	{
		double rotation = getNormalizedRotation();

        if (rotation < 0.0D) {
            rotation += 360.0D;
        }

		return etc.getCompassPointForDirection(rotation).toLowerCase();
	}
	
	public double getNormalizedRotation()
	{
		double rotation = (getRotation() - 90.0D) % 360.0D;

        if (rotation < 0.0D) {
            rotation += 360.0D;
        }
	
        return rotation;
	}
	
	public double getBlockRotation()
	{
		String direction = getCompassDirection();
		
		double rotation = 0;
		
		if (direction.charAt(0) == 'w')
		{
			rotation = 0;
		}
		else if (direction.charAt(0) == 'e')
		{
			rotation = 180;
		}
		else if (direction.charAt(0) == 's')
		{
			rotation = 270;
		}
		else if (direction.charAt(0) == 'n')
		{
			rotation = 90;
		}
		
		return rotation;
	}
	
	public double getRotation()
	{
		return player.getRotation() % 360.0D;
	}
}
