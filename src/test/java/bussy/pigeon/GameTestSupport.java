package bussy.pigeon;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import bussy.pigeon.interfaces.InterfaceNativeCode;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Runs the game headless as a user would: a HeadlessApplication with its own preferences folder,
 * a mocked GL (shaders compile and link), a 1280x720 screen, and the input processor that the
 * screens set, which the helpers below touch.
 */
public abstract class GameTestSupport {
    protected HeadlessApplication application;
    protected GameMain gameMain;
    protected InterfaceNativeCode nativeCode;
    protected Net net;
    protected InputProcessor inputProcessor;
    protected float delta = 1 / 30f;
    private Path preferencesFolder;

    @Before
    public void startApplication() throws Exception {
        preferencesFolder = Files.createTempDirectory("pigeon-prefs");
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(preferencesFolder).toString();
        openApplication(config);
    }

    /** A new start of the game on the same device: the stored preferences stay. */
    protected void restartApplication() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(preferencesFolder).toString();
        application.exit();
        openApplication(config);
    }

    private void openApplication(HeadlessApplicationConfiguration config) {
        application = new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        Graphics graphics = spy(Gdx.graphics);
        when(graphics.getWidth()).thenReturn(1280);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getBackBufferWidth()).thenReturn(1280);
        when(graphics.getBackBufferHeight()).thenReturn(720);
        doAnswer(invocation -> delta).when(graphics).getDeltaTime();
        Gdx.graphics = graphics;

        Input input = mock(Input.class);
        doAnswer(invocation -> {
            inputProcessor = invocation.getArgument(0);
            return null;
        }).when(input).setInputProcessor(any());
        Gdx.input = input;

        net = mock(Net.class);
        Gdx.net = net;
    }

    @After
    public void stopApplication() {
        application.exit();
    }

    /** A runway or helipad as the Build Airport screen saves it, with direction 0. */
    protected void storeRunway(int nr, float x, float y, int sort) {
        Gdx.app.getPreferences("Data").putFloat("RunwayX" + nr, x).putFloat("RunwayY" + nr, y)
                .putInteger("RunwayDirection" + nr, 0).putInteger("RunwaySort" + nr, sort).flush();
    }

    /** The career level, as a won level stores it. */
    protected void storeLevel(int level) {
        Gdx.app.getPreferences("Level").putInteger("Level", level).flush();
    }

    protected long money() {
        return Gdx.app.getPreferences("Money2").getLong("TotalMoney", -1);
    }

    /** GameMain as the launchers create it, with the native code recorded. */
    protected GameMain startGame() {
        nativeCode = mock(InterfaceNativeCode.class);
        gameMain = new GameMain(nativeCode);
        gameMain.create();
        render();
        return gameMain;
    }

    /** Starts the game with both first-launch dialogs already answered. */
    protected GameMain startGameAfterFirstLaunch() {
        Gdx.app.getPreferences("Settings").putInteger("helpDialogShow", 0).putInteger("acceptConditionsShow", 0).flush();
        return startGame();
    }

    protected void render() {
        gameMain.render();
    }

    /** Renders frames until the stages' actions, such as a dialog fading out, have run. */
    protected void settle() {
        for (int i = 0; i < 20; i++) render();
    }

    protected List<Stage> stages() {
        List<Stage> stages = new ArrayList<>();
        if (inputProcessor instanceof InputMultiplexer) {
            for (InputProcessor processor : ((InputMultiplexer) inputProcessor).getProcessors()) {
                if (processor instanceof Stage) stages.add((Stage) processor);
            }
        }
        return stages;
    }

    /** The last visible actor on any stage of the screen that the test accepts, or null. */
    @SuppressWarnings("unchecked")
    protected <T extends Actor> T findActor(Class<T> type, Predicate<T> test) {
        Actor found = null;
        for (Stage stage : stages()) {
            Actor actor = findActor(stage.getRoot(), type, test);
            if (actor != null) found = actor;
        }
        return (T) found;
    }

    @SuppressWarnings("unchecked")
    private <T extends Actor> Actor findActor(Group group, Class<T> type, Predicate<T> test) {
        Actor found = null;
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (type.isInstance(actor) && test.test((T) actor)) found = actor;
            if (actor instanceof Group) {
                Actor inner = findActor((Group) actor, type, test);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    protected Window findWindow(String title) {
        return findActor(Window.class, window -> window.getTitleLabel().getText().toString().equals(title));
    }

    protected Label findLabel(String part) {
        return findActor(Label.class, label -> label.getText().toString().contains(part));
    }

    /** The menu button of the screen's HUD: the one button without a text. */
    protected Button menuButton() {
        return findActor(Button.class, button -> !(button instanceof TextButton));
    }

    /** A private field of the program's own objects, such as the world a screen holds. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last button with this text on any stage of the screen, or null. */
    protected TextButton findButton(String text) {
        TextButton found = null;
        for (Stage stage : stages()) {
            TextButton button = findButton(stage.getRoot(), text);
            if (button != null) found = button;
        }
        return found;
    }

    private TextButton findButton(Group group, String text) {
        TextButton found = null;
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                found = (TextButton) actor;
            } else if (actor instanceof Group) {
                TextButton button = findButton((Group) actor, text);
                if (button != null) found = button;
            }
        }
        return found;
    }

    /** Touches the middle of the button with this text as drawn, then lets the screen settle. */
    protected void tap(String text) {
        render();
        TextButton button = findButton(text);
        if (button == null) throw new AssertionError("no button \"" + text + "\" on the screen");
        tap(button);
    }

    protected void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        touch((int) point.x, (int) point.y);
    }

    /** A touch at screen pixels (y down), then frames until the screen has settled. */
    protected void touch(int screenX, int screenY) {
        InputProcessor processor = inputProcessor;
        processor.touchDown(screenX, screenY, 0, Input.Buttons.LEFT);
        processor.touchUp(screenX, screenY, 0, Input.Buttons.LEFT);
        settle();
    }

    /** Screen pixels of a point in 1280x720 game units (y up). */
    protected int screenX(float gameX) {
        return Math.round(gameX);
    }

    protected int screenY(float gameY) {
        return Math.round(720 - gameY);
    }
}
