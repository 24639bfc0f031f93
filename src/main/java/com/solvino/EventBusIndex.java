package com.solvino;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * EventBus's index of the app's @Subscribe methods, in the shape EventBus's annotation processor
 * gives it (written by hand). It lists every subscriber in the build.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(com.solvino.util.UnauthorizedHandlerImpl.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.solvino.event.UnauthorizedError.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.solvino.activeconference.viewmodel.ConferenceViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.solvino.activeconference.model.VideoStreamEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.solvino.activeconference.viewmodel.CallControlsViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.solvino.event.AudioDeviceSelected.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.solvino.activity.ContactsSearchActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.solvino.event.LocalContactsLoaded.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.solvino.fragment.LocalContactsFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.solvino.event.LocalContactsLoaded.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
