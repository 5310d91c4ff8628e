// Stand-in for Fabric API's ClientSendMessageEvents: any listener returning false keeps a command from being sent.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class ClientSendMessageEvents {
    public static final Event<AllowCommand> ALLOW_COMMAND = EventFactory.create(ls -> command -> {
        for (AllowCommand l : ls) if (!l.allowSendCommandMessage(command)) return false;
        return true;
    });

    private ClientSendMessageEvents() {}

    public interface AllowCommand { boolean allowSendCommandMessage(String command); }
}
