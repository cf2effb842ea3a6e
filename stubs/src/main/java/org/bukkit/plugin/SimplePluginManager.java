// Stand-in for Bukkit's SimplePluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SimplePluginManager {
  private final SimpleCommandMap commandMap;
  private final List<Consumer<Event>> handlers = new ArrayList<>();

  public SimplePluginManager(SimpleCommandMap commandMap) { this.commandMap = commandMap; }

  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.trySetAccessible()) handlers.add(event -> {
        try {
          if (method.getParameterTypes()[0].isInstance(event))
            method.invoke(listener, event);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      });
    }
  }

  /**
   * Handler exceptions propagate to the caller, whereas Bukkit logs them and carries on with the
   * other handlers.
   */
  public void callEvent(Event event) { handlers.forEach(handler -> handler.accept(event)); }
}
