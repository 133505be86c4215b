/*
 * Tests the spoiler handler against one dispatcher and one chat that every test shares, both set
 * up once in the static block. The chat keeps every earlier line, so each check reads only the
 * newest one.
 */
package me.bribeza.spoilertext;

import static net.minecraft.network.chat.Component.m_237113_;
import static org.junit.Assert.*;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.Test;

public class SpoilertextTest {
    private static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private static final ChatComponent chat = Minecraft.m_91087_().f_91065_.m_93076_();

    static {
        new Spoilertext();
        Spoilertext.ServerForgeEvents.onRegisterCommands(new RegisterCommandsEvent(dispatcher));
    }

    private static Component receive(Component message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        Spoilertext.ClientForgeEvents.onChatReceived(event);
        chat.addMessage(event.getMessage());
        return event.getMessage();
    }

    private static String shownLast() {
        // Replaces each reveal command with #, so "[/spoilertext_reveal 3]" draws as "[#]"
        // whatever ids earlier tests used.
        return chat.trimmedMessages.get(chat.trimmedMessages.size() - 1).replaceAll("/spoilertext_reveal \\d+", "#");
    }

    @Test
    public void receivedChatHidesEachSpoiler() {
        // The first spoiler is expected as the second child, after the plain "see ".
        Style style = receive(m_237113_("see ||a|| and ||b|| then")).m_7360_().get(1).m_7383_();
        assertEquals("see ?[#] and ?[#] then", shownLast());
        assertEquals(ChatFormatting.GRAY, style.color());
        assertEquals(new LiteralContents("Click to Reveal"), style.hoverEvent().value().m_214077_());
    }

    @Test
    public void clickRevealsTheSpoilerOnce() {
        Component spoiler = receive(m_237113_("it was ||him||")).m_7360_().get(1);
        String click = spoiler.m_7383_().clickEvent().value();
        dispatcher.execute(click.substring(1), new CommandSourceStack(new ServerPlayer()));
        assertEquals("it was him", shownLast());
        // The same spoiler object loses its hover text, so revealing changes it in place.
        assertNull(spoiler.m_7383_().hoverEvent());
        // A second reveal of the same id reports false.
        assertFalse(Spoilertext.ClientForgeEvents.revealSpoiler(Integer.parseInt(click.split(" ")[1])));
    }

    @Test
    public void findsSpoilersWhereTheRulesSay() {
        // An empty pair of bars is no spoiler, and the handler hands back the very same object.
        Component plain = m_237113_("no spoiler ||||");
        assertSame(plain, receive(plain));
        Component other = Component.m_237119_().m_7220_(m_237113_(" ||z||"));
        receive(Component.m_237110_("chat.type.text", m_237113_("||n||"), 7).m_7220_(m_237113_(" ||s||")).m_7220_(other));
        // Spoilers in the sender argument and in a direct literal child are hidden, but one inside
        // a child with non-literal contents stays as written.
        assertEquals("<?[#]> 7 ?[#] ||z||", shownLast());
    }
}
