package acr.browser.lightning.search.suggestions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Creates the namespace aware pull parser used to read suggestion responses.
 */
final class PullParserInitializer extends Lambda implements Function0 {

    public static final PullParserInitializer INSTANCE = new PullParserInitializer();

    /**
     * Namespace awareness is set on the factory first, so the parser it creates inherits that
     * feature.
     */
    @Override public Object invoke() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newPullParser();
        } catch (Throwable thrown) {
            // Factory failures are rethrown unchanged instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    PullParserInitializer() {
        super(0);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown exactly as it was
        // caught.
        throw (T) thrown;
    }
}
