package com.pelridor.xchat_framework.coremanager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a client (see CoreManager.addClient) that receives
 * CoreManager.notifyClients calls for one client interface, under the method's own name. The code
 * names that interface with any one of these elements.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreEvent {

    Class<?> coreClientClass() default Void.class;

    Class<?> coreClient() default Void.class;

    Class<?> clientClass() default Void.class;

    Class<?> coreClientKey() default Void.class;
}
