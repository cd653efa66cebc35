/*
 * Indexes observer methods by the lifecycle event they handle, and calls them reflectively on a
 * target. The constructor inverts a map of MethodKey to LifecycleEvent into one list per event.
 * invokeCallbacks walks one such list and passes zero, one or two arguments according to each
 * key's call type. A failing observer method surfaces as a RuntimeException that carries its
 * original cause.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
   public final HashMap handlersByInfo;
   public final HashMap handlersByEvent;

   public ObserverRegistry(HashMap handlersByInfo) {
      this.handlersByInfo = handlersByInfo;
      this.handlersByEvent = new HashMap<>();
      // Each MethodKey is a map key, so it lands in exactly one event list; the order within a
      // list follows HashMap iteration, not any declared order.
      for (Map.Entry entry : (Set<Map.Entry>) handlersByInfo.entrySet()) {
         LifecycleEvent event = (LifecycleEvent) entry.getValue();
         List handlers = (List) this.handlersByEvent.get(event);
         if (handlers == null) {
            handlers = new ArrayList<>();
            this.handlersByEvent.put(event, handlers);
         }
         handlers.add((MethodKey) entry.getKey());
      }
   }

   public static void invokeCallbacks(List handlers, LifecycleHolder source, LifecycleEvent event, EventObserver target) {
      if (handlers != null) {
         // Walks from the last entry to the first; a null list means there are no observers and
         // nothing happens.
         for (int i = handlers.size() - 1; i >= 0; i--) {
            MethodKey key = (MethodKey) handlers.get(i);
            try {
               Method method = key.method;
               // The call type tells how many arguments the observer method takes
               switch (key.callType) {
               case 0:
                  method.invoke(target);
                  break;
               case 1:
                  method.invoke(target, source);
                  break;
               case 2:
                  method.invoke(target, source, event);
                  break;
               default:
                  break;
               }
            } catch (InvocationTargetException e) {
               throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
               throw new RuntimeException(e);
            }
         }
      }
   }
}
