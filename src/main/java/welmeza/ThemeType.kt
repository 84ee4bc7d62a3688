package welmeza

/** What compileTheme builds: the normal theme, its legacy (Samsung placeholder) form, or the advanced theme. */
enum class ThemeType { NORMAL_DUMMY, SAMSUNG_DUMMY, ADVANCED }
