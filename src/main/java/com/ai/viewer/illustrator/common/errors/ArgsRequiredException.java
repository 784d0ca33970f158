/*
 * Checked error whose no-argument form carries the fixed message "Required arguments are missing";
 * the other constructor takes the thrower's own message.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * A user action arrived without the arguments it needs.
 */
public class ArgsRequiredException extends BaseException {

    public ArgsRequiredException() {
        super("Required arguments are missing");
    }

    public ArgsRequiredException(String message) {
        super(message);
    }
}
