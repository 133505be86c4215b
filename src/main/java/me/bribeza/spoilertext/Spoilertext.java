/*
 * Hides chat text written between double bars behind clickable spoiler components and reveals it
 * on click. When the client receives a chat message, processComponent walks the component tree,
 * splits literal text around each ||...|| match and stores each hidden part in SPOILERS under a
 * fresh id. Clicking a spoiler runs the reveal command on the server, which only sends that id
 * back to the same player in a RevealSpoilerPacket. The client handler then removes the entry,
 * restyles that same component object in place and asks the chat to rebuild its lines. SPOILERS
 * and nextId are static state shared by chat handling and packet work on the client.
 */
package me.bribeza.spoilertext;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.commands.Commands;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(Spoilertext.MOD_ID)
public class Spoilertext {
    public static final String MOD_ID = "spoilertext";

    /**
     * The match is non-greedy and needs at least one character, so "a ||b|| c ||d||" yields two
     * matches, b and d, rather than one spanning "b|| c ||d".
     */
    private static final Pattern SPOILER_PATTERN = Pattern.compile("\\|\\|(.+?)\\|\\|");
    static final String REVEAL_COMMAND = "spoilertext_reveal";
    /**
     * Maps each issued id to the live component shown in chat; an entry stays until its spoiler is
     * revealed, so a second click on the same id finds nothing.
     */
    static final Map<Integer, MutableComponent> SPOILERS = new HashMap<>();
    /**
     * Only ever incremented, so ids stay unique for the session even after entries are removed.
     */
    private static int nextId = 0;
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept only an exact match of PROTOCOL_VERSION.
     */
    static final SimpleChannel NETWORK =
            NetworkRegistry.ChannelBuilder.named(new ResourceLocation(MOD_ID, "main"))
                    .networkProtocolVersion(() -> PROTOCOL_VERSION)
                    .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                    .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                    .simpleChannel();

    public Spoilertext() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // Message index 0 pairs encode with the buffer constructor; both must handle the single
        // int id in the same order.
        NETWORK.registerMessage(0, RevealSpoilerPacket.class, RevealSpoilerPacket::encode, RevealSpoilerPacket::new, RevealSpoilerPacket::handle);
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerForgeEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            // The server only relays the clicked id back to the player; the client holds the spoiler text
            event.getDispatcher().register(Commands.m_82127_(REVEAL_COMMAND)
                    .then(Commands.m_82129_("id", IntegerArgumentType.integer()).executes(context -> {
                        int id = IntegerArgumentType.getInteger(context, "id");
                        ServerPlayer player = context.getSource().m_81375_();
                        // Sends only to the player who ran the command, so the reveal affects just
                        // that player's chat; the id is not checked on the server.
                        NETWORK.send(PacketDistributor.PLAYER.with(() -> player), new RevealSpoilerPacket(id));
                        return 1;
                    })));
        }
    }

    public static class RevealSpoilerPacket {
        private final int id;

        RevealSpoilerPacket(int id) {
            this.id = id;
        }

        RevealSpoilerPacket(FriendlyByteBuf buf) {
            this.id = buf.m_130242_();
        }

        void encode(FriendlyByteBuf buf) {
            buf.m_130130_(this.id);
        }

        void handle(Supplier<NetworkEvent.Context> ctx) {
            // The work is queued onto the main thread, and DistExecutor keeps the client-only
            // class from being touched on a dedicated server.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientForgeEvents.revealSpoiler(this.id)));
            ctx.get().setPacketHandled(true);
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onChatReceived(ClientChatReceivedEvent event) {
            Component original = event.getMessage();
            // processComponent adds one SPOILERS entry per match, so a growth in size is how this
            // method learns that a spoiler was found.
            int before = SPOILERS.size();
            MutableComponent processed = processComponent(original);
            // Only replace the message when at least one spoiler was found
            if (SPOILERS.size() > before) {
                event.setMessage(processed);
            }
        }

        /**
         * Returns false for unknown or already revealed ids. The component is restyled in place:
         * the same object was appended into the displayed message, so changing its style changes
         * what chat shows. Hover and click are cleared so it cannot be clicked again.
         */
        static boolean revealSpoiler(int id) {
            MutableComponent spoiler = SPOILERS.remove(id);
            if (spoiler == null) {
                return false;
            }
            Style base = spoiler.m_7383_();
            spoiler.m_6270_(base
                    .m_178524_(false)
                    .m_131144_(null)
                    .m_131142_(null)
                    .m_131140_(ChatFormatting.GRAY));
            refreshChat();
            return true;
        }

        // Rebuilds the rendered chat lines so the changed style becomes visible
        private static void refreshChat() {
            // Looks up the private method by name through reflection; any failure is swallowed, so
            // revealSpoiler still returns true even if the chat is not redrawn.
            try {
                ChatComponent chat = Minecraft.m_91087_().f_91065_.m_93076_();
                Method refresh = ChatComponent.class.getDeclaredMethod("refreshTrimmedMessage");
                refresh.setAccessible(true);
                refresh.invoke(chat);
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns a rebuilt tree: literal text is split into plain and spoiler parts, translatable
         * arguments that are components are processed recursively, and siblings are appended after
         * the content. Other content kinds are returned through m_6881_ without scanning them or
         * their siblings.
         */
        private static MutableComponent processComponent(Component container) {
            Style base = container.m_7383_();
            MutableComponent result;
            if (container.m_214077_() instanceof LiteralContents literalContents) {
                String text = literalContents.f_237368_();
                result = Component.m_237119_().m_130948_(base);
                Matcher matcher = SPOILER_PATTERN.matcher(text);
                // Marks where the last match ended; for "a ||b|| c" the pieces are "a ", then
                // spoiler "b" with the next id, then the tail " c" added after the loop.
                int lastEnd = 0;
                while (matcher.find()) {
                    if (matcher.start() > lastEnd) {
                        result.m_7220_(Component.m_237113_(text.substring(lastEnd, matcher.start())).m_130948_(base));
                    }
                    int id = nextId++;
                    MutableComponent spoiler = Component.m_237113_(matcher.group(1));
                    // Starts from the parent style so that other formatting carries over; the
                    // click runs "/spoilertext_reveal <id>".
                    Style spoilerStyle = base
                            .m_178524_(true)
                            .m_131140_(ChatFormatting.GRAY)
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Click to Reveal")))
                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + REVEAL_COMMAND + " " + id));
                    spoiler.m_130948_(spoilerStyle);
                    SPOILERS.put(id, spoiler);
                    result.m_7220_(spoiler);
                    lastEnd = matcher.end();
                }
                if (lastEnd < text.length()) {
                    result.m_7220_(Component.m_237113_(text.substring(lastEnd)).m_130948_(base));
                }
            } else if (container.m_214077_() instanceof TranslatableContents translatableContents) {
                // Arguments that are not components, such as strings or numbers, are passed
                // through unchanged.
                Object[] args = translatableContents.m_237523_();
                Object[] processedArgs = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof Component argComponent) {
                        processedArgs[i] = processComponent(argComponent);
                    } else {
                        processedArgs[i] = args[i];
                    }
                }
                result = Component.m_237110_(translatableContents.m_237508_(), processedArgs).m_130948_(base);
            } else {
                return container.m_6881_();
            }
            // Siblings are processed after the content, which keeps their order and also gives ids
            // to any spoilers inside them.
            for (Component sibling : container.m_7360_()) {
                result.m_7220_(processComponent(sibling));
            }
            return result;
        }
    }
}
