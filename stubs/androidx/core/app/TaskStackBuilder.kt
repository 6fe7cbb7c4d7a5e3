// Stand-in for AndroidX Core's TaskStackBuilder (no registry here serves androidx): the members
// the app calls, handed on to the framework's android.app.TaskStackBuilder.
package androidx.core.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class TaskStackBuilder private constructor(private val builder: android.app.TaskStackBuilder) {
    fun addParentStack(sourceActivityClass: Class<*>) = apply { builder.addParentStack(sourceActivityClass) }
    fun addNextIntent(nextIntent: Intent) = apply { builder.addNextIntent(nextIntent) }
    fun getPendingIntent(requestCode: Int, flags: Int): PendingIntent? = builder.getPendingIntent(requestCode, flags)

    companion object {
        @JvmStatic
        fun create(context: Context) = TaskStackBuilder(android.app.TaskStackBuilder.create(context))
    }
}
