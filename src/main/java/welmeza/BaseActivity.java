package welmeza;

import androidx.appcompat.app.AppCompatActivity;

/** Base class of the app's AppCompat activities. */
public class BaseActivity extends AppCompatActivity {
}
