/*
 * Runs every test once for each variant package name, with classes found by name under that
 * variant's package. Before each test, two static fields of GLMediaPlayer are reset. The
 * reflection helpers reach constructors, methods and fields whatever their access, but only
 * members declared on the class itself, not inherited ones. The engine's output is read back from
 * log entries under one tag.
 */
package com.solsatra.android;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each test over the variant packages, reaching their classes and methods by name, as the
 * engine does over JNI.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public abstract class Variants {
    /**
     * The runner runs each test once per row and uses the row's single value as the test name.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> variants() {
        return Arrays.asList(new Object[][] {{"AMEU"}, {"AMJP"}, {"AMUK"}, {"ANMP"}});
    }

    /**
     * The runner fills this in before each test, and cls and line build on it.
     */
    @Parameter public String variant;

    /** Each test starts as a new process would: GLMediaPlayer not yet initialised. */
    @Before
    public void freshProcess() throws Exception {
        set("GLMediaPlayer", "m_bInit", false);
        set("GLMediaPlayer", "mTotalSounds", 0);
    }

    protected Class<?> cls(String name) throws ClassNotFoundException {
        // For example, variant "AMEU" with name "DungeonHunter" resolves
        // com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter.DungeonHunter.
        return Class.forName("com.solsatra.android." + variant + ".GloftDUNQ.DungeonHunter." + name);
    }

    /** The variant's name before an engine line, e.g. "AMEU DemoRenderer.nativeRender()". */
    protected String line(String call) {
        return variant + " " + call;
    }

    /** What reached the engine's stand-in. */
    protected static List<String> engine() {
        List<String> lines = new ArrayList<>();
        // Only each entry's message is kept, in the order ShadowLog recorded them, so level and
        // tag are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sanangeles")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @SuppressWarnings("unchecked")
    protected ActivityController<Activity> start() throws Exception {
        // Robolectric's setup() drives the activity through create, start, postCreate, resume and
        // visible.
        return Robolectric.buildActivity((Class<Activity>) cls("DungeonHunter")).setup();
    }

    protected static View content(Activity activity) {
        // This is the view the activity set as its content; surfaceCreated then reads mRenderer
        // from its class.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The GL thread's part, which Robolectric leaves undone: the renderer, its surface created. */
    protected GLSurfaceView.Renderer surfaceCreated(Activity activity) throws Exception {
        GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) get(content(activity), "mRenderer");
        // Null is passed for the GL10 and EGLConfig because no GL context exists under
        // Robolectric.
        renderer.onSurfaceCreated(null, null);
        return renderer;
    }

    protected int id(Activity activity, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists in the activity's
        // package.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    protected Object newInstance(String name, Object... args) throws Exception {
        // The first declared constructor whose parameters fit the arguments is used; among
        // overloads that both fit, reflection order decides.
        for (java.lang.reflect.Constructor<?> c : cls(name).getDeclaredConstructors()) {
            if (fits(c.getParameterTypes(), args)) {
                return c.newInstance(args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Calls a static method of the variant's class, whatever its access. */
    protected Object call(String name, String method, Object... args) throws Exception {
        return invoke(cls(name), null, method, args);
    }

    /** Calls a method of an instance of a variant's class. */
    protected static Object invoke(Object target, String method, Object... args) throws Exception {
        return invoke(target.getClass(), target, method, args);
    }

    private static Object invoke(Class<?> c, Object target, String method, Object[] args) throws Exception {
        // Only methods declared on c itself are searched, so a method inherited from a superclass
        // throws NoSuchMethodException.
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // The invocation wrapper is removed so the caller sees the called method's own
                    // exception.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(method);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // wrap() turns a primitive parameter type into its box, so an Integer argument fits an
            // int parameter; a null argument fits any parameter.
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    protected Object get(String name, String field) throws Exception {
        // Passing null as the receiver reads a static field.
        return field(cls(name), field).get(null);
    }

    protected static Object get(Object target, String field) throws Exception {
        return field(target.getClass(), field).get(target);
    }

    protected void set(String name, String field, Object value) throws Exception {
        field(cls(name), field).set(null, value);
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        // Only fields declared on c itself are found, not inherited ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
