package projekt.samsung.theme.compiler.activity;

import android.os.Bundle;

import projekt.samsung.theme.compiler.R;

import welmeza.ActivityRef;
import welmeza.ArityLambdaBase;
import welmeza.BaseActivity;
import welmeza.LazyFactory;
import welmeza.ReceiverCallback;
import welmeza.ReceiverScope;
import welmeza.ScopeBinder;
import welmeza.SingleArgFunction;
import welmeza.UnitResult;

public final class ImportActivity extends BaseActivity {
    public ReceiverScope themeSession;

    public ImportActivity() {
        LazyFactory.ensureInitialized(null, 1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        // Touches outside the window do not finish this activity.
        setFinishOnTouchOutside(false);

        // Configures the session's callbacks
        final class ImportSessionSetup extends ArityLambdaBase implements SingleArgFunction {
            @Override
            public Object invoke(Object o) {
                ReceiverScope session = (ReceiverScope) o;
                session.register(new ReceiverCallback(this));
                session.dispose(new ActivityRef(this));
                return UnitResult.INSTANCE;
            }

            public ImportSessionSetup() {
                // An arity of 1 matches the single session argument passed to invoke.
                super(1);
            }
        }
        themeSession = ScopeBinder.bindScope(this, new ImportSessionSetup());
        // The session is started only if binding returned one, and onDestroy applies the same null
        // check before closing it.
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
