/*
 * Shows the import screen as an activity that stays open when the user touches outside it. It
 * binds a lifecycle session whose body and error handler are installed by ImportSessionSetup, then
 * starts the session. The session is closed in onDestroy.
 */
package projekt.samsung.theme.compiler.activity;

import android.os.Bundle;

import projekt.samsung.theme.compiler.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import welmeza.ImportErrorHandler;
import welmeza.BaseActivity;
import welmeza.ImportSessionBody;
import welmeza.LifecycleSession;
import welmeza.ScopeBinder;

public final class ImportActivity extends BaseActivity {
    public LifecycleSession themeSession;

    public ImportActivity() {
    }

        // Configures the session's callbacks
        public static final class ImportSessionSetup extends Lambda implements Function1 {
            public final ImportActivity activity;

            @Override
            public Object invoke(Object o) {
                LifecycleSession session = (LifecycleSession) o;
                session.setBody(new ImportSessionBody(this));
                session.setErrorHandler(new ImportErrorHandler(this));
                return Unit.INSTANCE;
            }

            public ImportSessionSetup(ImportActivity activity) {
                // The argument 1 is the lambda's arity, matching Function1.
                super(1);
                this.activity = activity;
            }
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        setFinishOnTouchOutside(false);

        themeSession = ScopeBinder.bindScope(this, new ImportSessionSetup(this));
        // The session is started only if binding returned one.
        if (themeSession != null) {
            themeSession.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (themeSession != null) {
            themeSession.close();
        }
    }
}
