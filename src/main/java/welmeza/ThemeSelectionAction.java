package welmeza;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;

public final class ThemeSelectionAction extends Lambda implements Function1 {
	public final BaseThemeSelectionActivity activity;

	@Override
	public Object invoke(Object o) {
		// Expects a LifecycleSession; a null argument fails the check below, and any other type fails
		// the cast.
		LifecycleSession themeViewHolder$delegate = (LifecycleSession) o;
		Intrinsics.checkNotNullParameter(themeViewHolder$delegate, "$receiver");
		themeViewHolder$delegate.setBody(new ThemeSelectionBody(this));
		themeViewHolder$delegate.setErrorHandler(new BaseThemeErrorHandler(this));
		return Unit.INSTANCE;
	}

	public ThemeSelectionAction(BaseThemeSelectionActivity activity) {
		// Arity 1 matches invoke's single argument.
		super(1);
		this.activity = activity;
	}
}
