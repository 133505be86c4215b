// Plays the game's part: its server and its client's chat.
import com.mojang.brigadier.CommandDispatcher;
import me.bribeza.spoilertext.Spoilertext;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

import java.util.Scanner;

/**
 * Drives the mod from standard input in one process. Commands are first registered into a local
 * dispatcher. Each line that begins with a slash then runs as a command, with the slash dropped
 * and a player as its source; a failing command prints only its exception message. Any other line
 * is wrapped as a chat.type.text message from "Player" and passed to the chat-received handler.
 * The chat then gets whatever message the handler left in the event. After every line the whole
 * chat history is printed again, one drawn line per message.
 */
public class SpoilerChat {
    public static void main(String[] args) {
        new Spoilertext();
        var dispatcher = new CommandDispatcher<CommandSourceStack>();
        Spoilertext.ServerForgeEvents.onRegisterCommands(new RegisterCommandsEvent(dispatcher));
        var chat = Minecraft.m_91087_().f_91065_.m_93076_();
        for (var input = new Scanner(System.in); input.hasNextLine(); ) {
            String line = input.nextLine();
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(new ServerPlayer()));
                } catch (RuntimeException e) {
                    System.out.println(e.getMessage());
                }
            } else {
                var event = new ClientChatReceivedEvent(Component.m_237110_("chat.type.text", Component.m_237113_("Player"), Component.m_237113_(line)));
                Spoilertext.ClientForgeEvents.onChatReceived(event);
                chat.addMessage(event.getMessage());
            }
            chat.trimmedMessages.forEach(System.out::println);
        }
    }
}
