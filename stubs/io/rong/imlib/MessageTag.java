// Stand-in for RongCloud IMLib 5 (io.rong.imlib.MessageTag), own code: names a message type and how it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    /** Stored in the conversation's history. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread (bit 2 counts). */
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;
}
