package fr.belretix.eryndorrpfood.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import fr.belretix.eryndorrpfood.preemption.CropPreemption;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item | Sac de Grain
 *
 * Stocke jusqu'à {@link #MAX_CAPACITY} grains du même type, regroupés en « slots de fraîcheur ».
 *
 * Contrôles :
 *   Clic droit [grain en main secondaire] → remplit le sac.
 *   Clic droit (sans grain en main secondaire) → extrait le slot le moins frais (FIFO de fraîcheur).
 *   Shift + clic droit                    → vide tout le sac.
 *
 * Logique de fraîcheur :
 *   - Chaque slot = un lot de grains avec une seule date de récolte.
 *   - Quand le joueur tente d'ajouter des grains, le ratio de fraîcheur résiduelle du grain
 *     entrant est comparé au ratio de fraîcheur disponible dans les slots existants.
 *     Si l'écart dépasse {@link #MAX_FRESHNESS_GAP} (30 %), l'ajout est refusé.
 *   - Lorsque des grains de même date sont re-ajoutés, le slot existant absorbe la quantité.
 *
 * Données (DataComponents NeoForge) :
 *   STORED_ITEM   — registry-id du grain stocké (absent si vide).
 *   STORED_COUNT  — quantité totale de grains stockés.
 *   FRESHNESS_SLOTS — liste de {@link FreshnessSlot}, triée du moins frais au plus frais.
 */
public class GrainSackItem extends Item {

    // ── Constantes métier ─────────────────────────────────────────────────────

    public static final int MAX_CAPACITY = 256;

    /** Écart maximum de fraîcheur (en ratio 0–1) qu'on accepte entre les slots existants et le grain entrant. */
    private static final double MAX_FRESHNESS_GAP = 0.30;

    /** Grains acceptés dans le sac. */
    private static final Set<Item> VALID_GRAINS = Set.of(
            Items.WHEAT, Items.BEETROOT, Items.CARROT, Items.POTATO,
            Items.POISONOUS_POTATO, Items.MELON_SLICE,
            Items.PUMPKIN, Items.SWEET_BERRIES, Items.SUGAR_CANE, Items.COCOA_BEANS
    );

    // ── FreshnessSlot ─────────────────────────────────────────────────────────

    /**
     * Représente un lot de grains récoltés au même instant (même date de récolte, même date de
     * péremption, même nombre d'étapes de conservation).
     *
     * Persisté via {@link #CODEC} (JSON/NBT) et {@link #STREAM_CODEC} (réseau).
     */
    public record FreshnessSlot(long harvestTime, long expiryTime, int preservationSteps, int count) {

        /**
         * The short keys "h", "e", "p" and "c" are what saved stacks contain. Renaming them makes
         * existing sacks fail to decode.
         */
        static final Codec<FreshnessSlot> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                Codec.LONG.fieldOf("h").forGetter(FreshnessSlot::harvestTime),
                Codec.LONG.fieldOf("e").forGetter(FreshnessSlot::expiryTime),
                Codec.INT.fieldOf("p").forGetter(FreshnessSlot::preservationSteps),
                Codec.INT.fieldOf("c").forGetter(FreshnessSlot::count)
        ).apply(inst, FreshnessSlot::new));

        /**
         * The field order must stay harvest, expiry, steps, count, and match decode exactly. Any
         * reordering desynchronises the client copy.
         */
        static final StreamCodec<ByteBuf, FreshnessSlot> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public FreshnessSlot decode(ByteBuf buf) {
                return new FreshnessSlot(
                        ByteBufCodecs.VAR_LONG.decode(buf),
                        ByteBufCodecs.VAR_LONG.decode(buf),
                        ByteBufCodecs.VAR_INT.decode(buf),
                        ByteBufCodecs.VAR_INT.decode(buf)
                );
            }

            @Override
            public void encode(ByteBuf buf, FreshnessSlot slot) {
                ByteBufCodecs.VAR_LONG.encode(buf, slot.harvestTime);
                ByteBufCodecs.VAR_LONG.encode(buf, slot.expiryTime);
                ByteBufCodecs.VAR_INT.encode(buf, slot.preservationSteps);
                ByteBufCodecs.VAR_INT.encode(buf, slot.count);
            }
        };

        static final StreamCodec<ByteBuf, List<FreshnessSlot>> LIST_STREAM_CODEC = new StreamCodec<>() {
            @Override
            public List<FreshnessSlot> decode(ByteBuf buf) {
                int size = ByteBufCodecs.VAR_INT.decode(buf);
                // The initial capacity is capped by the bytes left in the buffer, so a large size
                // prefix cannot force a big allocation before any slot is read. Each slot needs at
                // least four bytes, one per varint. The loop still reads exactly size entries.
                List<FreshnessSlot> list = new ArrayList<>(Math.min(size, buf.readableBytes()));
                for (int i = 0; i < size; i++) list.add(STREAM_CODEC.decode(buf));
                return list;
            }

            @Override
            public void encode(ByteBuf buf, List<FreshnessSlot> list) {
                ByteBufCodecs.VAR_INT.encode(buf, list.size());
                for (FreshnessSlot s : list) STREAM_CODEC.encode(buf, s);
            }
        };

        /**
         * Ratio de fraîcheur de ce slot : `1.0` = vient d'être récolté, `0.0` = expiré.
         * Utilisé dans {@link GrainSackItem#bestFreshnessRatio}.
         */
        double freshnessRatio(Item item, long now) {
            // The ratio is measured against the base lifetime of a plain stack of the item. For
            // example, 30 min remaining out of a 60 min lifetime gives 0.5. Math.min clamps to 1.0
            // when the time remaining exceeds that lifetime.
            long lifetime = CropPreemption.lifetimeMs(new ItemStack(item));
            long remaining = Math.max(0L, expiryTime - now);
            return Math.min(1.0, (double) remaining / lifetime);
        }

        /** Crée une copie avec une quantité différente (les temps restent identiques). */
        FreshnessSlot withCount(int newCount) {
            return new FreshnessSlot(harvestTime, expiryTime, preservationSteps, newCount);
        }
    }

    // ── DataComponents ────────────────────────────────────────────────────────

    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "eryndorrp_food");

    public static final Supplier<DataComponentType<String>> STORED_ITEM =
            DATA_COMPONENTS.registerComponentType("sack_item", builder -> builder
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8));

    public static final Supplier<DataComponentType<Integer>> STORED_COUNT =
            DATA_COMPONENTS.registerComponentType("sack_count", builder -> builder
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT));

    public static final Supplier<DataComponentType<List<FreshnessSlot>>> FRESHNESS_SLOTS =
            DATA_COMPONENTS.registerComponentType("sack_slots", builder -> builder
                    .persistent(FreshnessSlot.CODEC.listOf())
                    .networkSynchronized(FreshnessSlot.LIST_STREAM_CODEC));

    //  DataComponents hérités.
    public static final Supplier<DataComponentType<Long>> LEGACY_HARVEST_TIME =
            DATA_COMPONENTS.registerComponentType("sack_harvest_time", builder -> builder
                    .persistent(Codec.LONG)
                    .networkSynchronized(ByteBufCodecs.VAR_LONG));

    public static final Supplier<DataComponentType<Long>> LEGACY_EXPIRY_TIME =
            DATA_COMPONENTS.registerComponentType("sack_expiry_time", builder -> builder
                    .persistent(Codec.LONG)
                    .networkSynchronized(ByteBufCodecs.VAR_LONG));

    public static final Supplier<DataComponentType<Integer>> LEGACY_PRESERVATION_STEPS =
            DATA_COMPONENTS.registerComponentType("sack_preservation_steps", builder -> builder
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT));

    // ── Init ──────────────────────────────────────────────────────────────────

    public static void init(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
        // The class, not an instance, is registered, so only static @SubscribeEvent methods are
        // picked up on the game bus.
        NeoForge.EVENT_BUS.register(GrainSackItem.class);
    }

    public GrainSackItem() {
        // Sacks never stack, because the contents live in the stack's own components.
        super(new Properties().stacksTo(1));
    }

    public static boolean isValidGrain(ItemStack stack) {
        return VALID_GRAINS.contains(stack.getItem());
    }

    // ── Helpers — lecture ─────────────────────────────────────────────────────

    private static boolean isSackEmpty(ItemStack sack) {
        Integer count = sack.get(STORED_COUNT.get());
        // An absent or non-positive count means empty, whatever STORED_ITEM holds.
        return count == null || count <= 0;
    }

    private static Item getStoredItem(ItemStack sack) {
        String id = sack.get(STORED_ITEM.get());
        // This returns null for a missing, blank, unparsable or unregistered id. Callers then skip
        // display and extraction rather than fail.
        if (id == null || id.isEmpty()) return null;
        ResourceLocation rl = ResourceLocation.tryParse(id);
        if (rl == null) return null;
        return BuiltInRegistries.ITEM.getOptional(rl).orElse(null);
    }

    private static int getStoredCount(ItemStack sack) {
        Integer count = sack.get(STORED_COUNT.get());
        return count == null ? 0 : count;
    }

    private static List<FreshnessSlot> getMutableSlots(ItemStack sack) {
        List<FreshnessSlot> slots = sack.get(FRESHNESS_SLOTS.get());
        // This returns a fresh list, so callers can edit it freely. Changes reach the sack only
        // through sack.set.
        return slots == null ? new ArrayList<>() : new ArrayList<>(slots);
    }

    // ── Helpers — fraîcheur ───────────────────────────────────────────────────

    /**
     * Retourne le ratio de fraîcheur (0–1) du slot le plus frais du sac.
     * Retourne `1.0` si le sac n'a aucun slot.
     */
    private static double bestFreshnessRatio(ItemStack sack, Item item, long now) {
        List<FreshnessSlot> slots = getMutableSlots(sack);
        // A sack with a count but no slots compares against full freshness, so only incoming grain
        // at 0.7 or above is accepted.
        if (slots.isEmpty()) return 1.0;
        return slots.stream()
                .mapToDouble(s -> s.freshnessRatio(item, now))
                .max()
                .orElse(1.0);
    }

    /**
     * Ratio de fraîcheur du grain entrant, calculé à partir de la {@code expiry_time} en main secondaire.
     * Retourne {@code 1.0} si le grain n'a pas encore été tracé par le système de préemption.
     */
    private static double incomingFreshnessRatio(ItemStack grain, long now) {
        Long expiry = grain.get(CropPreemption.EXPIRY_TIME.get());
        // Grain never stamped by CropPreemption counts as fully fresh, so it never fails the gap
        // check.
        if (expiry == null) return 1.0;
        long lifetime = CropPreemption.lifetimeMs(grain);
        long remaining = Math.max(0L, expiry - now);
        return Math.min(1.0, (double) remaining / lifetime);
    }

    // ── Helpers — slots ───────────────────────────────────────────────────────

    /**
     * Ajoute {@code amount} grains issus de {@code grain} dans les slots du sac.
     *
     * Si l'un des slots existants a exactement le même triplet (harvestTime, expiryTime, steps),
     * il absorbe la quantité. Sinon un nouveau slot est créé. Les slots sont ensuite triés du moins
     * frais au plus frais.
     */
    private static void mergeIntoSlots(ItemStack sack, ItemStack grain, int amount) {
        Long harvest = grain.get(CropPreemption.HARVEST_TIME.get());
        Long expiry  = grain.get(CropPreemption.EXPIRY_TIME.get());
        Integer steps = grain.get(CropPreemption.PRESERVATION_STEPS.get());
        long now = System.currentTimeMillis();
        // Untracked grain is stamped as harvested now with a full lifetime. Both values go through
        // normalizeExpiryTime before the exact-match test below.
        long h = harvest != null ? harvest : CropPreemption.normalizeExpiryTime(now);
        long e = expiry  != null ? expiry  : CropPreemption.normalizeExpiryTime(now + CropPreemption.lifetimeMs(grain));
        int  p = steps   != null ? steps   : 0;

        List<FreshnessSlot> slots = getMutableSlots(sack);
        boolean merged = false;
        for (int i = 0; i < slots.size(); i++) {
            FreshnessSlot s = slots.get(i);
            // A merge needs all three values to be equal. The same harvest time with a different
            // preservation count stays in its own slot.
            if (s.harvestTime() == h && s.expiryTime() == e && s.preservationSteps() == p) {
                slots.set(i, s.withCount(s.count() + amount));
                merged = true;
                break;
            }
        }
        if (!merged) {
            slots.add(new FreshnessSlot(h, e, p, amount));
        }
        // Trier par date de péremption croissante (le moins frais en premier).
        slots.sort(Comparator.comparingLong(FreshnessSlot::expiryTime));
        // The sorted copy replaces the stored list. Extraction relies on this order.
        sack.set(FRESHNESS_SLOTS.get(), slots);
    }

    /** Efface toutes les données stockées du sac (remet le sac à vide). */
    private static void clearSack(ItemStack sack) {
        // Only the three current components are removed; the legacy ones are not touched.
        sack.remove(STORED_ITEM.get());
        sack.remove(STORED_COUNT.get());
        sack.remove(FRESHNESS_SLOTS.get());
    }

    /**
     * Applique la fraîcheur d'un slot sur {@code out} (harvestTime + expiryTime + preservationSteps).
     */
    private static ItemStack applySlotFreshness(FreshnessSlot slot, ItemStack out) {
        out.set(CropPreemption.HARVEST_TIME.get(), slot.harvestTime());
        out.set(CropPreemption.EXPIRY_TIME.get(), slot.expiryTime());
        // A zero count is left absent rather than written. This matches how mergeIntoSlots reads
        // an absent value as 0.
        if (slot.preservationSteps() > 0) {
            out.set(CropPreemption.PRESERVATION_STEPS.get(), slot.preservationSteps());
        }
        return out;
    }

    // ── Affichage ─────────────────────────────────────────────────────────────

    /** Formate une durée en secondes en chaîne lisible. */
    private static String formatDuration(long seconds) {
        // For example, 3725 s gives "1h 2m", 125 s gives "2m 5s" and 42 s gives "42s". Seconds are
        // dropped once hours appear.
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) return h + "h " + m + "m";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    @Override
    public Component getName(ItemStack stack) {
        if (!isSackEmpty(stack)) {
            Item stored = getStoredItem(stack);
            if (stored != null) {
                return Component.translatableWithFallback("item.eryndorrp_food.grain_sack", "Grain Sack")
                        .append(Component.literal(" [").withStyle(ChatFormatting.DARK_GRAY))
                        .append(new ItemStack(stored).getHoverName().copy().withStyle(ChatFormatting.YELLOW))
                        .append(Component.literal("]").withStyle(ChatFormatting.DARK_GRAY));
            }
        }
        return Component.translatableWithFallback("item.eryndorrp_food.grain_sack", "Grain Sack");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> components, TooltipFlag flag) {
        if (isSackEmpty(stack)) {
            components.add(Component.translatableWithFallback(
                            "item.eryndorrp_food.grain_sack.empty", "Empty")
                    .withStyle(ChatFormatting.GRAY));
        } else {
            Item stored = getStoredItem(stack);
            int totalCount = getStoredCount(stack);

            if (stored != null) {
                components.add(
                        Component.translatableWithFallback(
                                        "item.eryndorrp_food.grain_sack.contains", "Contains: ")
                                .withStyle(ChatFormatting.GRAY)
                                .append(new ItemStack(stored).getHoverName().copy()
                                        .withStyle(ChatFormatting.YELLOW))
                                .append(Component.literal(" x" + totalCount)
                                        .withStyle(ChatFormatting.WHITE))
                );

                // Barre de capacité globale
                int capFilled = totalCount * 20 / MAX_CAPACITY;
                // The bar is 20 characters wide. For example, 130 grains give 130*20/256 = 10
                // filled bars.
                StringBuilder capBar = new StringBuilder("[");
                for (int i = 0; i < capFilled; i++) capBar.append('|');
                for (int i = capFilled; i < 20; i++) capBar.append(' ');
                capBar.append("] ").append(totalCount).append("/").append(MAX_CAPACITY);
                components.add(
                        Component.literal(capBar.toString())
                                .withStyle(totalCount >= MAX_CAPACITY ? ChatFormatting.GOLD : ChatFormatting.DARK_GREEN)
                );

                // Affichage par slot de fraîcheur
                List<FreshnessSlot> slots = getMutableSlots(stack);
                if (!slots.isEmpty()) {
                    long now = System.currentTimeMillis();
                    long lifetime = CropPreemption.lifetimeMs(new ItemStack(stored));

                    for (FreshnessSlot slot : slots) {
                        long remaining = Math.max(0L, slot.expiryTime() - now);
                        // The percentage is clamped to 0–100. With 45 min left of 60 it gives 75,
                        // which is green with 7 of 10 bars.
                        int pct = (int) Math.max(0L, Math.min(100L, remaining * 100L / lifetime));

                        ChatFormatting color = pct > 66 ? ChatFormatting.GREEN
                                : pct > 33 ? ChatFormatting.YELLOW
                                : pct > 0  ? ChatFormatting.GOLD
                                : ChatFormatting.RED;

                        int filled = pct * 10 / 100;
                        String filledPart = "|".repeat(filled);
                        // Both parts use '|' and are told apart only by colour.
                        String emptyPart  = "|".repeat(10 - filled);

                        Component line = Component.literal("  [").withStyle(ChatFormatting.DARK_GRAY)
                                .append(Component.literal(filledPart).withStyle(color))
                                .append(Component.literal(emptyPart).withStyle(ChatFormatting.DARK_GRAY))
                                .append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY))
                                .append(Component.literal(pct + "%").withStyle(color))
                                .append(Component.literal(" x" + slot.count()).withStyle(ChatFormatting.GRAY));

                        if (slot.preservationSteps() > 0) {
                            line = line.copy().append(
                                    Component.literal(" ★" + slot.preservationSteps())
                                            .withStyle(ChatFormatting.AQUA));
                        }
                        // An expired slot shows the tag instead of a remaining duration.
                        if (remaining <= 0L) {
                            line = line.copy().append(
                                    Component.literal(" [PÉRIMÉ]").withStyle(ChatFormatting.DARK_RED));
                        } else {
                            line = line.copy().append(
                                    Component.literal(" (" + formatDuration(remaining / 1000L) + ")")
                                            .withStyle(ChatFormatting.DARK_GRAY));
                        }
                        components.add(line);
                    }
                }
            }
        }

        components.add(
                Component.translatableWithFallback("item.eryndorrp_food.grain_sack.hint",
                                "Right-click [grain in offhand]: fill | Right-click: take stack | Sneak+Right-click: empty all")
                        .withStyle(ChatFormatting.DARK_GRAY)
        );
    }

    // ── Interaction ───────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Inventory and components change only on the server. The client sees the result through
        // the networkSynchronized components.
        if (!(event.getEntity().level() instanceof ServerLevel)) return;

        // Guard sur la main : NeoForge déclenche l'event pour chaque main.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        ItemStack sack = event.getItemStack();
        // Because of the hand guard above, the sack only works when held in the main hand.
        if (!(sack.getItem() instanceof GrainSackItem)) return;

        Player player = event.getEntity();
        ItemStack offhand = player.getOffhandItem();

        // ── Shift+clic droit : vider tout le sac ────────────────────────────
        if (player.isShiftKeyDown()) {
            if (!isSackEmpty(sack)) {
                Item stored = getStoredItem(sack);
                if (stored != null) {
                    List<FreshnessSlot> slots = getMutableSlots(sack);
                    // A sack saved in the older format has a count but no slots: its grain leaves as one
                    // slot with the legacy freshness, else a full lifetime from now.
                    if (slots.isEmpty()) slots.add(new FreshnessSlot(sack.getOrDefault(LEGACY_HARVEST_TIME.get(), 0L), sack.getOrDefault(LEGACY_EXPIRY_TIME.get(),
                            CropPreemption.normalizeExpiryTime(System.currentTimeMillis() + CropPreemption.BASE_LIFETIME_MS)), sack.getOrDefault(LEGACY_PRESERVATION_STEPS.get(), 0), getStoredCount(sack)));
                    // Distribuer chaque slot dans la stack correspondante
                    for (FreshnessSlot slot : slots) {
                        int rem = slot.count();
                        while (rem > 0) {
                            // Each slot leaves in chunks of the stored item's max stack size,
                            // every chunk carrying that slot's freshness. For example, 150 wheat
                            // gives 64, 64 and 22.
                            int take = Math.min(rem, new ItemStack(stored).getMaxStackSize());
                            ItemStack out = applySlotFreshness(slot, new ItemStack(stored, take));
                            // Whatever the inventory refuses is dropped at the player.
                            if (!player.getInventory().add(out)) player.drop(out, false);
                            rem -= take;
                        }
                    }
                    // The sack is cleared only after every slot has been handed out. If the stored
                    // id cannot be resolved, nothing moves and the contents stay.
                    clearSack(sack);
                    player.displayClientMessage(
                            Component.translatableWithFallback(
                                    "message.eryndorrp_food.grain_sack.emptied", "Sack emptied."),
                            true);
                }
            }
            // The event is cancelled even when the sack is empty, so sneak-clicking never falls
            // through to the fill or take paths.
            event.setCanceled(true);
            return;
        }

        // ── Clic droit avec grain en main secondaire : remplir ──────────────
        if (!offhand.isEmpty() && isValidGrain(offhand)) {
            String storedId = sack.get(STORED_ITEM.get());
            int inCount = getStoredCount(sack);
            // The type check compares registry id strings. A sack with no STORED_ITEM accepts any
            // valid grain.
            String toAddId = BuiltInRegistries.ITEM.getKey(offhand.getItem()).toString();

            // Vérifier le type de grain
            if (storedId != null && !storedId.equals(toAddId)) {
                player.displayClientMessage(
                        Component.translatableWithFallback(
                                "message.eryndorrp_food.grain_sack.wrong_type",
                                "This sack already contains a different grain!"),
                        true);
                event.setCanceled(true);
                return;
            }
            if (inCount >= MAX_CAPACITY) {
                player.displayClientMessage(
                        Component.translatableWithFallback(
                                "message.eryndorrp_food.grain_sack.full", "The sack is full!"),
                        true);
                event.setCanceled(true);
                return;
            }

            // Vérification de fraîcheur — uniquement si le sac n'est pas vide
            long now = System.currentTimeMillis();
            if (!isSackEmpty(sack)) {
                Item ref = getStoredItem(sack);
                // If the stored id no longer resolves, the off-hand item's lifetime is used as the
                // reference instead.
                double best = bestFreshnessRatio(sack, ref != null ? ref : offhand.getItem(), now);
                double incoming = incomingFreshnessRatio(offhand, now);
                // Only incoming grain that is staler than the best slot is refused. With best 0.9,
                // incoming 0.55 gives a gap of 0.35 and is rejected, while 0.6 gives exactly 0.30
                // and is accepted. Fresher incoming grain always passes.
                if (best - incoming > MAX_FRESHNESS_GAP) {
                    player.displayClientMessage(
                            Component.translatableWithFallback(
                                            "message.eryndorrp_food.grain_sack.too_stale",
                                            "Too stale to mix with the sack's fresher contents! (>30% gap)"),
                            true);
                    event.setCanceled(true);
                    return;
                }
            }

            // Ajouter dans les slots
            int canTake = Math.min(offhand.getCount(), MAX_CAPACITY - inCount);
            sack.set(STORED_ITEM.get(), toAddId);
            sack.set(STORED_COUNT.get(), inCount + canTake);
            mergeIntoSlots(sack, offhand, canTake);

            // In creative mode the off-hand stack is kept, but the sack still fills.
            if (!player.getAbilities().instabuild) {
                offhand.shrink(canTake);
                if (offhand.isEmpty()) {
                    player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
                }
            }

            player.displayClientMessage(
                    Component.translatableWithFallback(
                            "message.eryndorrp_food.grain_sack.packed", "Added to sack."),
                    true);
            event.setCanceled(true);
            return;
        }

        // ── Clic droit sans grain en main secondaire : extraire le slot le moins frais ────────
        if (!isSackEmpty(sack)) {
            Item stored = getStoredItem(sack);
            if (stored != null) {
                List<FreshnessSlot> slots = getMutableSlots(sack);
                if (!slots.isEmpty()) {
                    // Slot 0 is the earliest expiry because mergeIntoSlots always sorts by
                    // expiryTime ascending. This is what makes extraction least-fresh-first.
                    FreshnessSlot oldest = slots.get(0);
                    // At most one max-size stack leaves per click. The rest of the slot stays
                    // first in line.
                    int take = Math.min(oldest.count(), new ItemStack(stored).getMaxStackSize());
                    ItemStack out = applySlotFreshness(oldest, new ItemStack(stored, take));
                    if (!player.getInventory().add(out)) player.drop(out, false);

                    int slotRem = oldest.count() - take;
                    if (slotRem <= 0) {
                        slots.remove(0);
                    } else {
                        slots.set(0, oldest.withCount(slotRem));
                    }

                    // The new total comes from STORED_COUNT, not from summing the slots. If either
                    // the total or the slot list runs out, the whole sack is cleared.
                    int newTotal = getStoredCount(sack) - take;
                    if (newTotal > 0 && !slots.isEmpty()) {
                        sack.set(FRESHNESS_SLOTS.get(), slots);
                        sack.set(STORED_COUNT.get(), newTotal);
                    } else {
                        clearSack(sack);
                    }
                }
            }
            // The event is cancelled only for a non-empty sack. An empty sack with no valid grain
            // in the off hand lets the right-click through untouched.
            event.setCanceled(true);
        }
    }
}
