/*
 * Converts energy between IC2 EU and Forge RF in one direction at a time, chosen by convertMode (0
 * turns EU into RF, 1 turns RF into EU). Each server tick re-reads the upgrade slots, samples
 * transfer rates every TICK_RATE ticks and folds any recorded overflow back into storage. It then
 * runs the steps for the current mode: in mode 0 it pulls EU from neighbours, turns it into RF at
 * ModConfig.ratioICTE RF per EU and pushes RF out through the energy capability; in mode 1 it
 * turns received RF into EU for the IC2 net. Saving and client sync use the same NBT read and
 * write pair.
 */
package com.example.powerutils.common.tile;

import com.example.powerutils.config.ModConfig;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.IC2Items;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.Nonnull;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Acts as an IC2 sink and source and as a four-slot inventory, but the mode gates each role. Only
 * the sink side answers in mode 0, and only the source side in mode 1.
 */
public class PowerConverterTile extends TileEntity implements 
        IEnergySink, IEnergySource,
        IInventory, ITickable {
    
    /**
     * These are the base capacities before upgrades; updateUpgrades adds
     * ENERGY_STORAGE_UPGRADE_BOOST per storage upgrade on top of them.
     */
    private static final int BASE_MAX_EU = 40000;
    private static final int BASE_MAX_RF = 400000;
    /**
     * This equals the updateUpgrades formula with no transformers: 2^(2*2+3) = 128.
     */
    private static final int BASE_EU_OUTPUT = 128;
    private static final int MAX_TRANSFORMERS = 4;
    /**
     * Rate sampling runs once every 40 ticks. Counters reset once the sampled elapsed ticks reach
     * TICK_RATE * TICK_RATE_FLUSH = 200.
     */
    private static final int TICK_RATE = 40; // 2초마다 업데이트
    private static final int TICK_RATE_FLUSH = 5;
    private static final int ENERGY_STORAGE_UPGRADE_BOOST = 10000;
    
    // 모드 설정 (0: EU->RF, 1: RF->EU)
    private int convertMode = 0;
    
    /**
     * These counters hold the amounts that are reported and saved. rfStored is copied into
     * rfStorage.energy after conversions, upgrade changes and NBT loads, so the capability reports
     * the same value.
     */
    private int euStored = 0;
    private int rfStored = 0;
    /**
     * Rates are per-tick averages: the buffer totals divided by the elapsed ticks counted in the
     * update loop.
     */
    private int euInputRate = 0;
    private int rfInputRate = 0;
    private int euOutputRate = 0;
    private int rfOutputRate = 0;
    /**
     * Buffers add up the energy moved in and out since the last flush, and rate sampling reads
     * them.
     */
    private int euBuffer = 0;
    private int rfBuffer = 0;
    /**
     * injectEnergy sets aside here the part of an input that goes past maxEU. The next tick adds
     * it back, clamped to the cap.
     */
    private int euOverflow = 0;
    private int rfOverflow = 0;
    
    /**
     * This is recomputed from the transformer count each tick. It caps getOfferedEnergy in mode 1.
     */
    private int maxEUOutput = BASE_EU_OUTPUT;
    private int maxEU = BASE_MAX_EU;
    private int maxRF = BASE_MAX_RF;
    
    private boolean isActive = false;
    /**
     * This flag keeps load and unload events for the IC2 energy net paired. A second load is not
     * posted while registered, and unload is only posted after a load.
     */
    private boolean addedToEnergyNet = false;
    /**
     * ticker counts update calls to time the rate sampling. elapsedTicks adds up game ticks
     * estimated from wall-clock milliseconds in lastTimestamp.
     */
    private int ticker = 0;
    private int elapsedTicks = 0;
    private long lastTimestamp = 0;
    
    /**
     * The four slots hold only IC2 transformer and energy storage upgrades, as enforced by
     * func_94041_b.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /**
     * This is the single object returned for every energy capability request, whatever side is
     * asked.
     */
    private final RFStorage rfStorage = new RFStorage(maxRF);

    // 모드토글버튼용
    public void changeMode(EntityPlayer player, int newMode) {
        // 유효한 모드 값일 때만 기능 수행
		if (newMode == 0 || newMode ==1){
			// The mode is stored on both sides, but the energy net re-registration and sync below
			// run only on the server.
			convertMode = newMode;
			
			// 서버 측에서만 처리합니다.
			if (!field_145850_b.field_72995_K) {
				// Unload is posted before load so the net registers the tile again. Its sink and
				// source answers depend on convertMode, which just changed.
				if (addedToEnergyNet) {
					MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
					addedToEnergyNet = false;
				}
				
				MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
				addedToEnergyNet = true;
				
				// 변경 사항 저장 및 블록 업데이트
				func_70296_d();
				// The new mode is pushed to watching clients through a block update. The player
				// who switched it is also sent the update packet directly.
				field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
				
				// 플레이어가 유효한 경우에만 추가 동작
				if (player instanceof EntityPlayerMP) {
					((EntityPlayerMP)player).field_71135_a.func_147359_a(func_189518_D_());
				}
			}
		}
}

    
    // RF 저장 구현
    private class RFStorage implements IEnergyStorage {
        /**
         * This holds the RF level the capability reports. The outer class keeps it equal to
         * rfStored after conversion steps.
         */
        private int energy = 0;
        
        RFStorage(int capacity) {
            // 용량은 maxRF를 직접 사용
        }
        
        /**
         * RF is only accepted in mode 1. Received RF raises both this counter and rfStored, and
         * adds to rfBuffer for rate display.
         */
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // 컨버터 모드가 RF에서 EU로 변환일 때만 RF 받기 가능
            if (convertMode != 1) {
                return 0;
            }
            
            // Acceptance is limited by the free room. For example, with maxRF 400000, energy
            // 399900 and an offer of 1000, only 100 is taken; a full store returns 0.
            int received = Math.min(maxRF - energy, maxReceive);
            if (received <= 0)
                return 0;
            
            if (!simulate) {
                energy += received;
                rfStored = energy;
                rfBuffer += received;
            }
            return received;
        }
        
        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // 컨버터 모드가 EU에서 RF로 변환일 때만 RF 방출 가능
            if (convertMode != 0) {
                return 0;
            }
            
            // Extraction only works in mode 0 and is limited by the stored amount. In simulate
            // mode it just reports what could be taken.
            int extracted = Math.min(energy, maxExtract);
            if (!simulate) {
                energy -= extracted;
                rfStored = energy;
                rfBuffer += extracted;
            }
            return extracted;
        }
        
        @Override
        public int getEnergyStored() {
            return energy;
        }
        
        @Override
        public int getMaxEnergyStored() {
            return maxRF;
        }
        
        @Override
        public boolean canExtract() {
            // 컨버터 모드가 EU에서 RF로 변환일 때만 RF 방출 가능
            return convertMode == 0;
        }
        
        @Override
        public boolean canReceive() {
            // 컨버터 모드가 RF에서 EU로 변환일 때만 RF 받기 가능
            return convertMode == 1;
        }
    }
    
    /**
     * Registration with the IC2 net happens once, on the server, and only if the block's position
     * is loaded at that moment.
     */
    @Override
    public void func_145829_t() {
        super.func_145829_t();
        if (!field_145850_b.field_72995_K) {
            if (!addedToEnergyNet && field_145850_b.func_175667_e(field_174879_c)) {
                MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
                addedToEnergyNet = true;
            }
        }
    }
    
    /**
     * The tile leaves the energy net before the base teardown, and only if it was registered.
     */
    @Override
    public void func_145843_s() {
        if (!field_145850_b.field_72995_K && addedToEnergyNet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            addedToEnergyNet = false;
        }
        super.func_145843_s();
    }
    
    /**
     * A chunk unload also removes the tile from the net, so a reload can post a fresh load event.
     */
    @Override
    public void onChunkUnload() {
        if (!field_145850_b.field_72995_K && addedToEnergyNet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            addedToEnergyNet = false;
        }
        super.onChunkUnload();
    }
    
    /**
     * The tick logic runs in order: upgrades, rate sampling, overflow, EU intake, EU to RF, RF
     * output, then RF to EU. Only the steps for the current mode do anything.
     */
    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K)
            return;
            
        // 업그레이드 확인
        updateUpgrades();
        
        // The post-increment makes the first call (ticker 0) sample, and then every 40th call
        // after it.
        if(ticker++ % TICK_RATE == 0) {
            long now = System.currentTimeMillis();
            // Real time is turned into game ticks at 20 per second. For example, 2000 ms gives
            // round(2.0 * 20) = 40 ticks.
            elapsedTicks += Math.round((now - lastTimestamp) / 1000f * 20f);
            // Forcing at least 1 keeps the rate divisions below from dividing by zero when no time
            // has passed.
            if(elapsedTicks == 0) {
            	elapsedTicks = 1;
			}
            // Input and output rates both come from the same combined buffers. For example,
            // euBuffer 4000 over 40 ticks gives 100 per tick.
            euInputRate = euBuffer > 0 ? Math.round((float)euBuffer / elapsedTicks) : 0;
            rfInputRate = rfBuffer > 0 ? Math.round((float)rfBuffer / elapsedTicks) : 0;
            euOutputRate = euBuffer > 0 ? Math.round((float)euBuffer / elapsedTicks) : 0;
            rfOutputRate = rfBuffer > 0 ? Math.round((float)rfBuffer / elapsedTicks) : 0;
            
            // The buffers hold data over a window of at least 200 ticks before they clear, so
            // rates smooth out over several samples.
            if(elapsedTicks >= TICK_RATE * TICK_RATE_FLUSH) {
                euBuffer = 0;
                rfBuffer = 0;
                elapsedTicks = 0;
            }
            lastTimestamp = now;
        }
        
        // 1. EU 에너지 오버플로우 처리
        if (euOverflow > 0) {
            // Overflow is merged into storage but never past the cap. Anything over maxEU is
            // dropped when the counter resets to 0.
            if (euStored + euOverflow > maxEU) {
                euStored = maxEU;
                euOverflow = 0;
            } else {
                euStored += euOverflow;
                euOverflow = 0;
            }
        }
        
        // 2. RF 에너지 오버플로우 처리
        if (rfOverflow > 0) {
            if (rfStored + rfOverflow > maxRF) {
                rfStored = maxRF;
                rfOverflow = 0;
            } else {
                rfStored += rfOverflow;
                rfOverflow = 0;
            }
        }
        
        // 3. EU->RF 변환 모드일 때: 주변 EU 에너지 시스템에서 에너지 추출
        if (convertMode == 0 && rfStored < maxRF) {
            // 주변 에너지 소스에서 에너지 얻기
            for (EnumFacing direction : EnumFacing.field_82609_l) { // 6방향 모두 확인
                // The neighbour is looked up from this block's position moved one step in the
                // given direction.
                TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177972_a(direction));
                
                // 주변 에너지 시스템에서 에너지 추출 시도
                if (tile instanceof IEnergySource) {
                    IEnergySource source = (IEnergySource) tile;
                    
                    // 에너지 방출 가능 여부 확인
                    if (source.emitsEnergyTo(this, direction.func_176734_d())) {
                        // The intake is limited to the free EU room, counting pending overflow.
                        // For example, maxEU 40000, euStored 39000 and overflow 0 allow 1000 even
                        // when 5000 is offered.
                        double offeredEnergy = source.getOfferedEnergy();
                        if (offeredEnergy > 0) {
                            // 최대 입력 에너지 제한
                            double toInject = Math.min(offeredEnergy, maxEU - euStored - euOverflow);
                            
                            if (toInject > 0) {
                                // The energy goes through this tile's own sink method so that the
                                // cap, the buffer and the overflow rules apply. The opposite face
                                // is passed as the entry side.
                                double excess = injectEnergy(direction.func_176734_d(), toInject, source.getSourceTier());
                                
                                if (excess < toInject) {
                                    // The source is charged only for what was accepted, which is
                                    // the requested amount minus the returned excess.
                                    source.drawEnergy(toInject - excess);
                                }
                            }
                        }
                    }
                }
                
                // 리플렉션을 사용하여 다른 종류의 에너지 시스템에서 에너지 얻기 시도
                if (tile != null) {
                    // A second path runs for any neighbour: it looks for a field named "energy"
                    // whose object has getEnergy() and useEnergy(double). Any neighbour lacking
                    // these members throws, and the empty catch skips it.
                    try {
                        // EU 에너지를 가진 다른 형태의 객체에서 에너지 추출 시도
                        Field energyField = null;
                        Class<?> currentClass = tile.getClass();
                        
                        // 이름이 "energy"인 필드를 찾기
                        while (currentClass != null && energyField == null) {
                            try {
                                // The search goes up the class hierarchy until some class declares
                                // a field with that name, and stops at the first match.
                                energyField = currentClass.getDeclaredField("energy");
                            } catch (NoSuchFieldException e) {
                                // When no class declares the field, the loop ends with
                                // currentClass null and energyField still null.
                                currentClass = currentClass.getSuperclass();
                            }
                        }
                        
                        if (energyField != null) {
                            energyField.setAccessible(true);
                            Object energyObj = energyField.get(tile);
                            
                            if (energyObj != null) {
                                // getEnergy() 메서드 찾기
                                Method getEnergyMethod = energyObj.getClass().getDeclaredMethod("getEnergy");
                                // getDeclaredMethod only finds methods declared on the object's
                                // runtime class itself, not inherited ones. A missing method
                                // throws and skips this neighbour.
                                Method useEnergyMethod = energyObj.getClass().getDeclaredMethod("useEnergy", double.class);
                                getEnergyMethod.setAccessible(true);
                                useEnergyMethod.setAccessible(true);
                                
                                // 에너지 가져오기
                                double storedEnergy = (double) getEnergyMethod.invoke(energyObj);
                                // The reading is cut to an int, no larger than the free EU room.
                                // Its decimal part is dropped.
                                if (storedEnergy > 0) {
                                    // 필요한 만큼만 추출
                                    int toExtract = (int)Math.min(storedEnergy, maxEU - euStored - euOverflow);
                                    
                                    if (toExtract > 0) {
                                        // 에너지 소모
                                        useEnergyMethod.invoke(energyObj, (double)toExtract);
                                        
                                        // 우리 시스템에 에너지 추가
                                        euStored += toExtract;
                                        // This EU bypasses injectEnergy, so no overflow is
                                        // recorded. The amount is already limited to the free
                                        // room.
                                        euBuffer += toExtract;
                                        
                                        // The neighbour is marked changed and a block update is
                                        // sent for its position, since its stored energy was
                                        // changed from here.
                                        tile.func_70296_d();
                                        field_145850_b.func_184138_a(field_174879_c.func_177972_a(direction), field_145850_b.func_180495_p(field_174879_c.func_177972_a(direction)), 
                                                field_145850_b.func_180495_p(field_174879_c.func_177972_a(direction)), 3);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 리플렉션 오류 무시
                    }
                }
            }
        }
        
        // 4. EU->RF 변환: 저장된 EU를 이용해 RF 생성
        if (convertMode == 0 && euStored > 0 && rfStored < maxRF) {
            // The possible output is all stored EU times the ratio, then clamped to RF room.
            int maxConvert = euStored * ModConfig.ratioICTE; // EU당 ICTE_RATIO의 RF 생성
            int rfSpace = maxRF - rfStored;
            int rfToConvert = Math.min(maxConvert, rfSpace);
            // The RF amount is rounded down to a whole number of EU, so no fraction of an EU is
            // used. For example, with euStored 100, ratio 4 and rfSpace 250: maxConvert 400,
            // rfToConvert 250, euToUse 62, and rfToConvert becomes 248. Then rfStored gains 248
            // and euStored drops to 38.
            int euToUse = rfToConvert / ModConfig.ratioICTE;
            
            // 정수 변환으로 인한 손실 방지를 위해 발생할 수 있는 소수점 버림
            rfToConvert = euToUse * ModConfig.ratioICTE;
            
            // EU & RF에 변환 적용
            rfStored += rfToConvert;
            euStored -= euToUse;
            // The capability object gets the new level so that neighbours pulling RF see it.
            rfStorage.energy = rfStored;
            rfBuffer += rfToConvert;
        }
        
        // 5. EU->RF 변환 모드일 때: 주변 RF 기기로 RF 출력
        if (convertMode == 0 && rfStored > 0) {
            for (EnumFacing direction : EnumFacing.field_82609_l) {
                TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177972_a(direction));
                if (tile != null && tile.hasCapability(CapabilityEnergy.ENERGY, direction.func_176734_d())) {
                    IEnergyStorage storage = tile.getCapability(CapabilityEnergy.ENERGY, direction.func_176734_d());
                    if (storage != null && storage.canReceive()) {
                        // For each side that can receive, the amount on hand is first simulated,
                        // then offered. Only what the neighbour actually took is removed from
                        // storage.
                        int toSend = rfStorage.extractEnergy(maxRF, true);
                        int received = storage.receiveEnergy(toSend, false);
                        rfStorage.extractEnergy(received, false);
                        rfBuffer += received;
                    }
                }
            }
        }
        
        // 6. RF->EU 변환: 저장된 RF를 이용해 EU 생성
        if (convertMode == 1 && rfStored >= ModConfig.ratioICTE && euStored < maxEU) {
            // Whole EU are made from stored RF, limited by EU room. For example, rfStored 1003,
            // ratio 4 and euSpace 40000 give 250 EU, using 1000 RF and leaving 3.
            int maxConvert = rfStored / ModConfig.ratioICTE; // ICTE_RATIO개의 RF가 1EU로 변환
            int euSpace = maxEU - euStored;
            int euToConvert = Math.min(maxConvert, euSpace);
            int rfToUse = euToConvert * ModConfig.ratioICTE;
            
            // RF & EU에 변환 적용
            euStored += euToConvert;
            rfStored -= rfToUse;
            // The inner RF counter follows rfStored again after RF is used up.
            rfStorage.energy = rfStored;
        }
        
        // The tile counts as active while either store holds anything. The tile is marked changed
        // and a block update is sent every server tick.
        isActive = euStored > 0 || rfStored > 0;
        func_70296_d();
        field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
    }
    
    /**
     * This method recounts upgrades from all four slots each time it is called. It is called from
     * the tick, from inventory changes and from NBT load.
     */
    private void updateUpgrades() {
        int transformerCount = 0;
        int storageUpgradeCount = 0;
        
        // 인벤토리에서 업그레이드
        for (ItemStack stack : inventory) {
            if (!stack.func_190926_b()) {
                // The reference upgrade stacks are fetched again for each non-empty slot. A null
                // result skips that kind of upgrade.
                ItemStack transformer = IC2Items.getItem("upgrade", "transformer");
                ItemStack storageUpgrade = IC2Items.getItem("upgrade", "energy_storage");
                
                if (transformer != null && stack.func_77969_a(transformer)) {
                    // Whole stack sizes count, so one stack of 4 transformers counts the same as
                    // four single ones.
                    transformerCount += stack.func_190916_E();
                }
                
                if (storageUpgrade != null && stack.func_77969_a(storageUpgrade)) {
                    storageUpgradeCount += stack.func_190916_E();
                }
            }
        }
        
        // 변압기 티어
        transformerCount = Math.min(transformerCount, MAX_TRANSFORMERS);
        // Each transformer multiplies output by 4. t=0 gives 2^7=128, t=1 gives 512, and the cap
        // t=4 gives 2^15=32768.
        maxEUOutput = (int)Math.pow(2, 2 * (2 + transformerCount) + 3);
        
        // ENERGY_STORAGE_UPGRADE_BOOST 씩 증가하기
        maxEU = BASE_MAX_EU + storageUpgradeCount * ENERGY_STORAGE_UPGRADE_BOOST;
        // RF capacity grows by the same boost times the ratio, so both stores grow by the same
        // amount of EU. For example, 2 upgrades at ratio 4 give maxEU 60000 and maxRF 480000.
        maxRF = BASE_MAX_RF + storageUpgradeCount * ENERGY_STORAGE_UPGRADE_BOOST * ModConfig.ratioICTE;
        
        // 저장량이 최대치를 넘지 않도록 제한
        euStored = Math.min(euStored, maxEU);
        // Removing storage upgrades cuts stored energy down to the new caps, and the excess is
        // lost.
        rfStored = Math.min(rfStored, maxRF);
        rfStorage.energy = rfStored; // 내부 RF 저장 업데이트
    }
    
    /**
     * Each non-empty slot is spawned as a copy at the block centre, then the slots are emptied so
     * the items do not exist twice.
     */
    public void dropInventory() {
        for (ItemStack stack : inventory) {
            if (!stack.func_190926_b()) {
                EntityItem item = new EntityItem(field_145850_b, field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5, stack.func_77946_l());
                item.func_174869_p();
                field_145850_b.func_72838_d(item);
            }
        }
        inventory.clear();
    }
    
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        euStored = compound.func_74762_e("euStored");
        rfStored = compound.func_74762_e("rfStored");
        convertMode = compound.func_74762_e("convertMode"); // 모드 불러오기
        rfStorage.energy = rfStored; // RF 저장소 동기화
        
        // The slots are cleared before filling so that slots missing from the tag end up empty.
        // The list reads compound entries, type 10.
        NBTTagList items = compound.func_150295_c("Items", 10);
        inventory.clear();
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound itemTag = items.func_150305_b(i);
            // The slot number is saved as a signed byte. Masking with 255 maps it back to 0..255,
            // and the range check drops anything past the four slots.
            int slot = itemTag.func_74771_c("Slot") & 255;
            if (slot >= 0 && slot < inventory.size()) {
                inventory.set(slot, new ItemStack(itemTag));
            }
        }
        
        // Caps and output are rebuilt from the loaded items. Loaded energy is then clamped to
        // those caps.
        updateUpgrades();
    }
    
    /**
     * The mode, both energy counters and the non-empty slots are written. The rates, the buffers,
     * the overflow and the caps are not, so they are rebuilt at runtime.
     */
    @Nonnull
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("euStored", euStored);
        compound.func_74768_a("rfStored", rfStored);
        compound.func_74768_a("convertMode", convertMode); // 모드 저장하기
        
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < inventory.size(); i++) {
            if (!inventory.get(i).func_190926_b()) {
                NBTTagCompound itemTag = new NBTTagCompound();
                // Only occupied slots are written, each tagged with its index so that reading
                // restores its position.
                itemTag.func_74774_a("Slot", (byte) i);
                inventory.get(i).func_77955_b(itemTag);
                items.func_74742_a(itemTag);
            }
        }
        compound.func_74782_a("Items", items);
        
        return compound;
    }
    
    /**
     * The update packet carries the same full compound used for saving, under type 1. The client
     * applies it through onDataPacket.
     */
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189515_b(new NBTTagCompound()));
    }
    
    /**
     * Reading a received packet runs the full NBT load, including updateUpgrades on the client.
     */
    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
    
    /**
     * The initial chunk sync sends the full save data, and handleUpdateTag applies it with the
     * same reader.
     */
    @Nonnull
    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }
    
    @Override
    public void handleUpdateTag(@Nonnull NBTTagCompound tag) {
        func_145839_a(tag);
    }
    
    public int getEUStored() { return euStored; }
    public int getRFStored() { return rfStored; }
    public int getMaxEU() { return maxEU; }
    public int getMaxRF() { return maxRF; }
    public int getEUInputRate() { return euInputRate; }
    public int getRFInputRate() { return rfInputRate; }
    public int getEUOutputRate() { return euOutputRate; }
    public int getRFOutputRate() { return rfOutputRate; }
    public int getMaxEUOutput() { return maxEUOutput; }
    public int getConvertMode() { return convertMode; } // 현재 모드 확인용
    
    /**
     * Intake is refused on every side in mode 1.
     */
    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing direction) {
        // 설정에 따라 EU 에너지를 받을 수 있는지 확인
        return convertMode == 0;
    }
    
    /**
     * In mode 0 the demand is the larger of two values: RF room in EU, and EU room after overflow.
     * For example, with rfStored 399000 of 400000 at ratio 4 (250 EU) and EU room 1000, the result
     * is 1000.
     */
    @Override
    public double getDemandedEnergy() {
    	if (convertMode == 0) {
        	if(rfStored < maxRF) {
        		int rfSpace = maxRF - rfStored;
            	int euSpace = rfSpace / ModConfig.ratioICTE;
            	return Math.max(euSpace, this.maxEU - this.euStored - this.euOverflow);
        	} else {
        		return Math.max(0, this.maxEU - this.euStored - this.euOverflow);
        	}
        } 
        return 0.0;
    }

    /**
     * In mode 1 the whole amount is returned as unused. The voltage tier is not checked.
     */
    @Override
    public double injectEnergy(EnumFacing direction, double amount, double voltage) {
        // 설정에 따라 EU 에너지를 받을 수 있는지 확인
        if (convertMode != 0) {
            return amount; // 에너지 전부 반환
        }
        
        // Fractional EU are dropped before storing, and the dropped part is not returned as
        // excess.
        int intAmount = (int) amount;
        
        // 받아들일수없는 초과량
        if (euStored + intAmount > maxEU) {
            // Past the cap, storage fills to maxEU. Only the accepted part goes to euBuffer, and
            // the excess is both returned and recorded in euOverflow. For example, euStored 39900,
            // maxEU 40000 and 500 in store 100, and 400 is returned and queued.
            int excess = euStored + intAmount - maxEU;
            euStored = maxEU;
            euBuffer += intAmount - excess;
            euOverflow += excess;
            return excess; // 사용되지 않은 에너지 반환
        }
        
        euStored += intAmount;
        euBuffer += intAmount;
        return 0.0; // 모든 에너지가 사용됨
    }
    
    /**
     * Tier 5 is reported as both sink and source tier.
     */
    @Override
    public int getSinkTier() {
        return 5;
    }
    
    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing direction) {
        // 설정에 따라 EU 에너지를 방출할 수 있는지 확인
        return convertMode == 1;
    }
    
    /**
     * The offer is limited by the transformer-based output and by stored EU. In mode 0 nothing is
     * offered.
     */
    @Override
    public double getOfferedEnergy() {
        // 설정에 따라 EU 에너지를 방출할 수 있는지 확인
        return convertMode == 1 ? Math.min(maxEUOutput, euStored) : 0;
    }
    
    /**
     * The drawn amount is cut to an int before it is subtracted. The output rate is recomputed
     * from the current buffer.
     */
    @Override
    public void drawEnergy(double amount) {
        if (convertMode == 1) {
            euStored -= (int) amount;
            euOutputRate = euBuffer > 0 ? Math.round((float)euBuffer / elapsedTicks) : 0;
        }
    }
    
    @Override
    public int getSourceTier() {
        return 5;
    }
    
    /**
     * The energy capability is advertised on every side and in both modes. RFStorage's checks
     * decide whether RF can actually flow.
     */
    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityEnergy.ENERGY || super.hasCapability(capability, facing);
    }
    
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            return CapabilityEnergy.ENERGY.cast(rfStorage);
        }
        return super.getCapability(capability, facing);
    }
    
    @Override
    public int func_70302_i_() {
        return inventory.size();
    }
    
    @Override
    public ItemStack func_70301_a(int index) {
        // Out-of-range indexes get the empty stack instead of an exception.
        return index >= 0 && index < inventory.size() ? inventory.get(index) : ItemStack.field_190927_a;
    }
    
    /**
     * A partial split takes up to count items from the slot. Upgrades are recounted right away,
     * since output and capacity depend on stack sizes.
     */
    @Override
    public ItemStack func_70298_a(int index, int count) {
        if (index >= 0 && index < inventory.size() && !inventory.get(index).func_190926_b()) {
            ItemStack stack = inventory.get(index).func_77979_a(count);
            if (inventory.get(index).func_190926_b()) {
                inventory.set(index, ItemStack.field_190927_a);
            }
            func_70296_d();
            updateUpgrades();
            return stack;
        }
        return ItemStack.field_190927_a;
    }
    
    /**
     * The whole stack is removed from the slot and returned, and the upgrades are recounted.
     */
    @Override
    public ItemStack func_70304_b(int index) {
        if (index >= 0 && index < inventory.size()) {
            ItemStack stack = inventory.get(index);
            inventory.set(index, ItemStack.field_190927_a);
            func_70296_d();
            updateUpgrades();
            return stack;
        }
        return ItemStack.field_190927_a;
    }
    
    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index >= 0 && index < inventory.size()) {
            // A stack over the 64 limit is copied first, so clamping the count does not change the
            // caller's stack. A stack within the limit is stored as given.
            inventory.set(index, stack = stack != null && stack.func_190916_E() > func_70297_j_() ? stack.func_77946_l() : stack);
            if (stack != null) {
                stack.func_190920_e(Math.min(stack.func_190916_E(), func_70297_j_()));
            }
            func_70296_d();
            updateUpgrades();
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }
    
    @Override
    public int func_70297_j_() {
        return 64;
    }
    
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Access needs this exact tile to still be at its position, and the player's distance to
        // the block centre to be at most 64 by this check.
        return field_145850_b.func_175625_s(field_174879_c) == this &&
                player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64;
    }
    
    @Override
    public void func_174889_b(EntityPlayer player) {}
    
    @Override
    public void func_174886_c(EntityPlayer player) {}
    
    /**
     * Only the two IC2 upgrade items are accepted, in any slot.
     */
    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        if (index >= 0 && index < inventory.size()) {
            ItemStack transformer = IC2Items.getItem("upgrade", "transformer");
            ItemStack storageUpgrade = IC2Items.getItem("upgrade", "energy_storage");
            return (transformer != null && stack.func_77969_a(transformer)) ||
                    (storageUpgrade != null && stack.func_77969_a(storageUpgrade));
        }
        return false;
    }
    
    @Override
    public boolean func_191420_l() {
        // This is true when all four slots are empty.
        return inventory.stream().allMatch(ItemStack::func_190926_b);
    }
    
    @Override
    public String func_70005_c_() {
        return "PowerConverter";
    }
    
    @Override
    public boolean func_145818_k_() {
        return false;
    }
    
    @Override
    public int func_174887_a_(int id) {
        return 0;
    }
    
    /**
     * Values from ids 1 to 7 overwrite the matching display fields. Other ids are ignored.
     */
    @Override
    public void func_174885_b(int id, int value) {
        switch (id) {
            case 1: euStored = value; break;
            case 2: rfStored = value; break;
            case 3: euInputRate = value; break;
            case 4: rfInputRate = value; break;
            case 5: euOutputRate = value; break;
            case 6: rfOutputRate = value; break;
            case 7: maxEUOutput = value; break;
        }
    }
    
    @Override
    public int func_174890_g() {
        return 0;
    }
    
    /**
     * Emptying all slots also resets caps and output to base values through updateUpgrades, which
     * clamps stored energy.
     */
    @Override
    public void func_174888_l() {
        inventory.clear();
        updateUpgrades();
    }
}
