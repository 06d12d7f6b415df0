/*
 * Builds a DatabaseHelper from a lazily supplied Context and the database name held in
 * AppSettings.
 */
package jallafen;

import android.content.Context;

public final class DatabaseHelperProvider implements Provider {

    public final Lazy<Context> contextProvider;
    public final Lazy<AppSettings> settingsProvider;

    public DatabaseHelperProvider(DatabaseModule databaseModule, Lazy<Context> contextProvider, Lazy<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DatabaseHelperProvider create(DatabaseModule databaseModule, Lazy<Context> contextProvider, Lazy<AppSettings> settingsProvider) {
        return new DatabaseHelperProvider(databaseModule, contextProvider, settingsProvider);
    }

    @Override
    public final Object get() {
        // Both lazies are resolved only here, on each call, so neither Context nor settings is
        // needed until a helper is requested; every call returns a new helper.
        Context context = contextProvider.get();
        AppSettings settings = settingsProvider.get();
        DatabaseHelper dbHelper = new DatabaseHelper(context, settings.databaseName);
        Assertions.checkNotNull(dbHelper, "Cannot return null from a non-@Nullable @Provides method");
        return dbHelper;
    }

}
