/*
 * Stand-in for cn.sharesdk.framework.PlatformActionListener, which no registry here serves. Receives
 * the outcome of a share or sign-in action (action is one of the Platform.ACTION_* values).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
