/*
 * Logs lifecycle callbacks of the Sloth2 activity, fragment and dialog-fragment types through
 * AspectJ weaving. Each named pointcut matches execution of the listed callbacks on its type and
 * on any subclass (the "+" suffix). The around advice first runs the real callback and then logs
 * the callback's name under the runtime class's simple name as the tag. It returns the callback's
 * result unchanged. Because proceed comes first, a callback that throws propagates its exception
 * and leaves no log line.
 */
package com.selberix.sloth.aop.log;

import com.selberix.sloth.util.Slog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SlothAspectUiLifeLog {

    //定义组件生命周期切点
    @Pointcut("execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onCreate(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onStart(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onResume(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onPause(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onStop(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onRestart(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Activity+.onDestroy(..))")
    public void activityLifeLogger() {
    }

    /**
     * Empty body: AspectJ only uses the method as the name of the pointcut expression; fragments
     * also match onHiddenChanged and the attach/detach and view callbacks.
     */
    @Pointcut("execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onAttach(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onCreateView(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onViewCreated(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onStart(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onResume(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onPause(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onStop(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onRestart(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onHiddenChanged(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onDestroy(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2Fragment+.onDetach(..))")
    public void fragmentLifeLogger() {
    }

    /**
     * Same callback list for dialog fragments; the fragment advice below combines it with the
     * fragment pointcut.
     */
    @Pointcut("execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onAttach(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onCreateView(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onViewCreated(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onStart(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onResume(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onPause(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onStop(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onRestart(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onHiddenChanged(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onDestroy(..)) ||" +
            "execution(* com.selberix.sloth.app.ui.Sloth2DialogFragment+.onDetach(..))")
    public void dialogFragmentLifeLogger() {
    }

    /**
     * 通过@Around拦截activityLifeLogger()的调用方法
     */
    @Around("activityLifeLogger()")
    public Object printActivityLifeLog(ProceedingJoinPoint joinPoint) throws Throwable {
        // The callback runs before logging, so the log line marks its completion; an exception
        // skips the log.
        Object rs = joinPoint.proceed();
        // getTarget is the executing instance, so a subclass of Sloth2Activity logs under its own
        // class name.
        String TAG = joinPoint.getTarget().getClass().getSimpleName();
        Slog.i(TAG, joinPoint.getSignature().getName());
        return rs;
    }

    /**
     * 通过@Around拦截fragmentLifeLogger()的调用方法
     */
    @Around("fragmentLifeLogger() || dialogFragmentLifeLogger()")
    public Object printFragmentLifeLog(ProceedingJoinPoint joinPoint) throws Throwable {
        // Same order as the activity advice: the callback first, then the log, then its result is
        // returned.
        Object rs = joinPoint.proceed();
        String TAG = joinPoint.getTarget().getClass().getSimpleName();
        Slog.i(TAG, joinPoint.getSignature().getName());
        return rs;
    }
}
