/*
 * Runs app-wide startup and holds state shared through the static instance: on the first launch it
 * deletes any existing database file, then builds the Room database with the 1→2 migration and
 * starts the map initializer. The first-launch check must run before the Room build so Room opens
 * a fresh file. It also exposes shared LiveData flags and computes which manifest permissions
 * still need a runtime request on the current SDK level.
 */
package net.peltetor.liw3

import android.Manifest
import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.map.YandexMapInitializer
import net.peltetor.liw3.room.AppDatabase
import net.peltetor.liw3.utils.PermissionUtil

open class App : Application() {

    /**
     * Assigned only in onCreate; if the Room builder throws, it stays unset and any read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appDatabase: AppDatabase

    var yandexMapInitializer: YandexMapInitializer = YandexMapInitializer()

    var simString = ""
    // region КОНСТАНТЫ ---------------------------------------------------------
    val compilation = ECompilation.TeamMaster
    var compilationProtocolFormat: DataSource = DataSource.LIW3_0
    //endregion ----------------------------------------------------------------
    companion object {

        /**
         * Set at the very start of onCreate; reading it earlier throws because it is lateinit.
         */
        lateinit var instance: App


        @JvmStatic
        val dataExchangeStarted: MutableLiveData<Boolean> = MutableLiveData(false)
    }

    // region СЕРВИСЫ И РАЗРЕШЕНИЯ -------------------------------------------
    var isExecutedDataService: MutableLiveData<Boolean> = MutableLiveData(false)
    var isExecutedLocationService: MutableLiveData<Boolean> = MutableLiveData(false)

    private var listOfNonGrantedPermissions: HashSet<String> = HashSet()

    private var mandatoryPermissions: HashSet<String> = HashSet()

    //endregion

    override fun getDataDir(): File {
        return super.getDataDir()
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        // Конфигурирование файла Базы Данных при первом запуске приложения------|
        val isDatabaseExist = getDatabasePath("database.db").exists()
        // The flag lives in LauncherEntity, so the deletion happens once: a fresh install reads
        // false, deletes the file, then stores true, and later launches skip this block.
        if(!LauncherEntity().getInstance(this).isSecondStart){
            // Returns false when no file exists yet, which is the usual case on a clean install.
            val isDatabaseDeleted = deleteDatabase(getDatabasePath("database.db").absolutePath)
            //---------------------
            Log.d("KSV", javaClass.simpleName + ".onCreate(): Удаление БД при первом запуске. БД есть: $isDatabaseExist. Удалено: $isDatabaseDeleted.")
            //---------------------
            LauncherEntity().getInstance(this).isSecondStart = true
        }
        //----------------------------------------------------------------------|

        try{
            // Инициализация Базы Данных ROOM для хранения:------------------------|
            appDatabase =
                Room.databaseBuilder(this, AppDatabase::class.java, "database.db")
                    .enableMultiInstanceInvalidation()
                    .addMigrations(MIGRATION_1_2)
                    .build()
            //----------------------------------------------------------------------|

        } catch (e: Exception){
            // The error is only shown, not rethrown, so startup continues without appDatabase.
            Toast.makeText(this, "EXCEPTION: ${e.message}", Toast.LENGTH_LONG).show()
        }

        // Runs whether or not the database was built.
        yandexMapInitializer.initialize("YOUR_YANDEX_MAPKIT_API_KEY", this.applicationContext)
    }


    /**
     * getPackageInfo throws NameNotFoundException if the package lookup fails, and this method
     * passes it on.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPermissionsToRequest(): List<String> {

        // region НЕОБХОДИМЫЕ РАЗРЕШЕНИЯ -------------------------------------------
        val toRequest = mutableListOf<String>()

        // Below API 23 permissions are granted at install time, so nothing needs a runtime
        // request.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return emptyList()

        //-----------------
        // получаем все разрешения которые указаны в Манифесте
        val eachPermissions =
            packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions and requestedPermissionsFlags are parallel arrays, and this keeps
        // the entries whose GRANTED bit is clear. Flags 3 (required plus granted) and 2 give 2, so
        // the entry is dropped; flags 1 gives 0, so it is kept.
        val requestedPermissions = eachPermissions.requestedPermissions.filterIndexed { index, _ ->
            val grantStatusByIndex = eachPermissions.requestedPermissionsFlags[index]
            return@filterIndexed (grantStatusByIndex and PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0
        }.toMutableList()

        // This drops permissions that do not apply to the running SDK. On API 34,
        // WRITE_EXTERNAL_STORAGE is dropped, while an ungranted READ_MEDIA_IMAGES is kept.
        val filteredPermissions = requestedPermissions.filter { permission ->
              when (permission) {
                  Manifest.permission.WRITE_EXTERNAL_STORAGE -> android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                  Manifest.permission.READ_EXTERNAL_STORAGE  -> android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                  Manifest.permission.READ_MEDIA_IMAGES      -> android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                  Manifest.permission.READ_MEDIA_VIDEO       -> android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                  Manifest.permission.READ_PHONE_NUMBERS     -> android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                  Manifest.permission.POST_NOTIFICATIONS     -> android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                  Manifest.permission.FOREGROUND_SERVICE     -> android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

                  // фоновое местоположение здесь не запрашивается
                  Manifest.permission.ACCESS_BACKGROUND_LOCATION   -> false
                  else                                             -> true
              }
         }

        toRequest.addAll(filteredPermissions)

        // Each remaining permission is logged at error level under the PermissionUtil tag.
        toRequest.forEach {
            MLog.e("${PermissionUtil.cls}.getPermissionsToRequest() NOT_GRANTED", it)
        }

        return toRequest

        // endregion
    }

    // region ОБНОВЛЕНИЕ БАЗЫ ДАННЫХ ---------------------------------------------
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        // Room runs this when it opens a version-1 file, and it is ready because the property is
        // set during construction, before onCreate. SQLite refuses to add a NOT NULL column
        // without a default, so the last three columns declare DEFAULT 0, which existing rows
        // receive. The other three stay nullable.
        override fun migrate(database: SupportSQLiteDatabase) {
            // add new columns to ROUTE_TABLE
            database.execSQL("ALTER TABLE ROUTE_TABLE ADD COLUMN `agent_id` INTEGER")
            database.execSQL("ALTER TABLE ROUTE_TABLE ADD COLUMN `extern_id` TEXT")
            database.execSQL("ALTER TABLE ROUTE_TABLE ADD COLUMN `logistic_id` TEXT")
            database.execSQL("ALTER TABLE ROUTE_TABLE ADD COLUMN `volume` REAL NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE ROUTE_TABLE ADD COLUMN `max_mass` REAL NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE ROUTE_TABLE ADD COLUMN `route_type` INTEGER NOT NULL DEFAULT 0")
        }
    }
    //endregion
}
