/*
 * Checks that SwitchComponentFactory's two factories build the expected Firebase components from a
 * hand-made ComponentContainer. The container supplies only the application Context: other
 * providers give null, set providers give an empty set, and deferred lookups throw, so a factory
 * that needs more than that fails the test.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.factories.SwitchComponentFactory;

import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SwitchComponentFactoryTest {

    @After
    public void tearDown() {
        Samples.reset();
    }

    @Test
    public void kindPicksTheComponent() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentContainer container = new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Provider<T> getProvider(Qualified<T> q) {
                // Only a request equal to Qualified.unqualified(Context.class) gets the
                // application; the lambda resolves at get(), not when the provider is returned.
                return () -> q.equals(Qualified.unqualified(Context.class)) ? (T) context : null;
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> q) {
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> q) {
                return Collections::emptySet;
            }
        };
        assertTrue(SwitchComponentFactory.abtFactory.create(container) instanceof AbtComponent);
        assertTrue(SwitchComponentFactory.heartBeatFactory.create(container) instanceof DefaultHeartBeatInfo);
    }
}
