/*
 * Sets up the screen container for a power converter tile, with four tile slots at indices 0–3,
 * then 27 main player inventory slots (4–30) and nine hotbar slots (31–39). Eight tile values are
 * sent to each listener: the mode under id 0, and values 1–7 in two halves under ids 1–7 and 9–15.
 * All eight go out when a listener is added, and afterwards only the ones that changed since the
 * last pass, tracked in the last* fields. Id 0 coming back is applied to the tile as its convert
 * mode; values 1–7, once their halves are joined, to the tile's matching fields.
 */
package com.example.powerutils.common.container;

import com.example.powerutils.common.tile.PowerConverterTile;
import com.example.powerutils.utils.ModSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class PowerConverterContainer extends Container {
	private final PowerConverterTile tile;
	/**
	 * Snapshot of the tile values from the previous sync pass. These all start at zero, so any
	 * nonzero tile value is sent on the first pass.
	 */
	private int lastMode;
	private int lastEUStored;
	private int lastRFStored;
	private int lastEUInputRate;
	private int lastRFInputRate;
	private int lastEUOutputRate;
	private int lastRFOutputRate;
	private int lastMaxEUOutput;
	// Client side: values 1-7 as their halves arrive.
	private final int[] values = new int[8];
	
	public PowerConverterContainer(InventoryPlayer playerInventory, PowerConverterTile tile) {
		this.tile = tile;
		
		// Converter slots
		for (int i = 0; i < 4; ++i) {
			func_75146_a(new ModSlot(tile, i, 152, 17 + i * 18, true));
		}
		
		
		// Inventory slots
		for (int i = 0; i < 3; ++i)
			for (int j = 0; j < 9; ++j)
				func_75146_a(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 94 + i * 18));

		// Action Bar
		for (int i = 0; i < 9; ++i)
			func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 152));
	}
	
	@Override
	public void func_75132_a(IContainerListener listener) {
		super.func_75132_a(listener);
		listener.func_71112_a(this, 0, tile.getConvertMode());
		sendProperty(listener, 1, tile.getEUStored());
		sendProperty(listener, 2, tile.getRFStored());
		sendProperty(listener, 3, tile.getEUInputRate());
		sendProperty(listener, 4, tile.getRFInputRate());
		sendProperty(listener, 5, tile.getEUOutputRate());
		sendProperty(listener, 6, tile.getRFOutputRate());
		sendProperty(listener, 7, tile.getMaxEUOutput());
	}
	
	// A window property travels as a 16-bit short, so values 1-7 go as their low half under
	// their id and their high half under id + 8.
	private void sendProperty(IContainerListener listener, int id, int value) {
		listener.func_71112_a(this, id, value & 0xFFFF);
		listener.func_71112_a(this, id + 8, value >>> 16);
	}
	
	@Override
	public void func_75142_b() {
		super.func_75142_b();

		// Every listener is checked against the same snapshot, which is refreshed only after the
		// loop, so all listeners receive the same changes.
		for (IContainerListener listener : field_75149_d) {
			if (lastMode != tile.getConvertMode()) {
				listener.func_71112_a(this, 0, tile.getConvertMode());
			}
			
			if (lastEUStored != tile.getEUStored()) {
				sendProperty(listener, 1, tile.getEUStored());
			}
			
			if (lastRFStored != tile.getRFStored()) {
				sendProperty(listener, 2, tile.getRFStored());
			}
			
			if (lastEUInputRate != tile.getEUInputRate()) {
				sendProperty(listener, 3, tile.getEUInputRate());
			}
			
			if (lastRFInputRate != tile.getRFInputRate()) {
				sendProperty(listener, 4, tile.getRFInputRate());
			}
			
			if (lastEUOutputRate != tile.getEUOutputRate()) {
				sendProperty(listener, 5, tile.getEUOutputRate());
			}
			
			if (lastRFOutputRate != tile.getRFOutputRate()) {
				sendProperty(listener, 6, tile.getRFOutputRate());
			}
			
			if (lastMaxEUOutput != tile.getMaxEUOutput()) {
				sendProperty(listener, 7, tile.getMaxEUOutput());
			}
		}

		lastMode = tile.getConvertMode();
		lastEUStored = tile.getEUStored();
		lastRFStored = tile.getRFStored();
		lastEUInputRate = tile.getEUInputRate();
		lastRFInputRate = tile.getRFInputRate();
		lastEUOutputRate = tile.getEUOutputRate();
		lastRFOutputRate = tile.getRFOutputRate();
		lastMaxEUOutput = tile.getMaxEUOutput();
	}
	
	@Override
	public void func_75137_b(int id, int data) {
		switch (id) {
			case 0:
				// Id 0 is passed as the new mode, with null as the first argument.
				tile.changeMode(null, data);
				break;
			default:
				int i = id & 7;
				values[i] = id < 8 ? (values[i] & 0xFFFF0000) | (data & 0xFFFF) : (values[i] & 0xFFFF) | (data << 16);
				tile.func_174885_b(i, values[i]);
				break;
		}
	}
	
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		ItemStack copy = ItemStack.field_190927_a;
		Slot slot = this.field_75151_b.get(index);

		if (slot != null && slot.func_75216_d()) {
			ItemStack stack = slot.func_75211_c();
			copy = stack.func_77946_l();

			// A stack in a tile slot moves to player slots 4–39, since the end bound 40 is
			// exclusive. Any other stack moves into tile slots 0–3, but only if the tile accepts
			// it for slot 0.
			if (index < 4) {
				if (!func_75135_a(stack, 4, 40, true))
					return ItemStack.field_190927_a;
			} else {
				if (tile.func_94041_b(0, stack)) {
					if (!func_75135_a(stack, 0, 4, false))
						return ItemStack.field_190927_a;
				}
			}
			
			if (stack.func_190926_b()) {
				slot.func_75215_d(ItemStack.field_190927_a);
			} else {
				slot.func_75218_e();
			}

			// Returns empty when the count did not change, which also covers a stack that the tile
			// rejected above.
			if (stack.func_190916_E() == copy.func_190916_E())
				return ItemStack.field_190927_a;
			
			slot.func_190901_a(player, stack);
		}
		return copy;
	}
	
	@Override
	public boolean func_75145_c(EntityPlayer playerIn) {
		return tile.func_70300_a(playerIn);
	}
	
	@Override
	public void func_75141_a(int slotID, ItemStack stack) {
		// Writes to tile slots are dropped when the tile rejects the stack for that slot.
		if (slotID < 4 && !tile.func_94041_b(slotID, stack)) return;
		super.func_75141_a(slotID, stack);
	}
}
