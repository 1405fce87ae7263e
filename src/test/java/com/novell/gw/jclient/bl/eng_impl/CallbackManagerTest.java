/*
 * Wraps a callback whose prompt throws in CallbackManager's proxy, then checks that calling prompt
 * through the proxy rethrows the same exception.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.novell.gw.engine.EngineCallback;

/** Engine callbacks made off the event thread through CallbackManager's proxy (Linux). */
public class CallbackManagerTest {
  @Test
  public void aCallbackThatThrowsGivesItsExceptionToTheEngine() {
    // prompt throws; every other method returns a plain string, which covers calls such as
    // toString.
    EngineCallback failing = (EngineCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { EngineCallback.class }, (proxy, method, args) -> {
          if (method.getName().equals("prompt")) throw new IllegalStateException("no answer");
          return "failing callback";
        });
    try {
      // Nothing thrown reaches fail. An exception of another type, for example a wrapper, is not
      // caught here, so the test ends in error instead of passing.
      CallbackManager.getInstance().createCallbackProxy(failing).prompt("message", "caption", EngineCallback.PROMPT_OK);
      fail("the callback's exception was lost");
    } catch (IllegalStateException e) {
      assertEquals("no answer", e.getMessage());
    }
  }
}
