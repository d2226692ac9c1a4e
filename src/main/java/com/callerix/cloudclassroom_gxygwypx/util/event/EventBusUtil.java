/*
 * Wraps the default EventBus and keeps an identity set of the subscribers that went through
 * register, so unregisterSubscribersOf can find them by type. register skips null, duplicate and
 * handler-less objects. Objects registered directly on the bus are recorded only if register sees
 * them later, and pruning drops records the bus no longer knows. Every public method synchronizes
 * on the class, which guards the set.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 全局事件总线（EventBus 默认实例）的封装。
 * 记录经 register() 注册的订阅者，以便按类型统一注销（EventBus 本身不公开订阅者列表）。
 */
public class EventBusUtil {

    public static final EventBus bus = EventBus.getDefault();
    /**
     * A second name for the same instance as bus.
     */
    public static final EventBus eventBus = bus;

    /** 经 register() 注册的订阅者（按对象身份比较） */
    private static final Set<Object> subscribers = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    /**
     * 注册订阅者：已注册的不重复注册；没有 @Subscribe 方法的对象不注册（EventBus 会抛异常）。
     */
    public static synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // Pruning first keeps the set from holding objects that were unregistered straight on the
        // bus.
        pruneUnregistered();
        // An object already on the bus is only recorded here, because registering it with EventBus
        // a second time would throw.
        if (bus.isRegistered(subscriber)) {
            subscribers.add(subscriber);
            return;
        }
        if (!hasSubscribeMethod(subscriber.getClass())) {
            return;
        }
        bus.register(subscriber);
        subscribers.add(subscriber);
    }

    public static synchronized void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        subscribers.remove(subscriber);
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * 注销所有属于给定类型（含子类）的已注册订阅者。
     */
    public static synchronized void unregisterSubscribersOf(Class<?>... types) {
        if (types == null || types.length == 0) {
            return;
        }
        // Matches are gathered first and unregistered afterwards, because unregister removes
        // entries from the set being iterated.
        List<Object> matched = new ArrayList<>();
        for (Object subscriber : subscribers) {
            for (Class<?> type : types) {
                if (type != null && type.isInstance(subscriber)) {
                    matched.add(subscriber);
                    break;
                }
            }
        }
        for (Object subscriber : matched) {
            unregister(subscriber);
        }
    }

    /** 去掉已被直接从 EventBus 注销的记录 */
    private static void pruneUnregistered() {
        Iterator<Object> it = subscribers.iterator();
        while (it.hasNext()) {
            if (!bus.isRegistered(it.next())) {
                it.remove();
            }
        }
    }

    /** 与 EventBus 查找订阅方法的范围一致：本类及父类，跳过系统类 */
    static boolean hasSubscribeMethod(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            // The walk stops at the first platform class, so methods declared on platform classes
            // are never checked.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            Method[] methods;
            try {
                methods = c.getDeclaredMethods();
            } catch (Throwable e) {
                // If declared methods can't be read, getMethods is used instead, which sees only
                // public methods, inherited ones included.
                methods = c.getMethods();
            }
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
