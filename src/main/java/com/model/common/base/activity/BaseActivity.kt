/*
 * Holds shared static helpers for view-binding activities built on BaseAppCompatActivity. One asks
 * for external storage read and write permission through XXPermissions and reports the outcome by
 * toast and an optional callback. The other reads the app's version name from the package manager.
 */
package com.model.common.base.activity

import android.content.Context
import android.content.pm.PackageManager
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.model.common.utils.always.ToastUtils

abstract class BaseActivity<VB : ViewBinding> : BaseAppCompatActivity<VB>() {
    companion object {
       // The request is asynchronous: the result is true only when nothing needs asking, and
       // onResult gets the user's answer.
       @JvmOverloads
       fun checkStorage(context: Context, onResult: ((Boolean) -> Unit)? = null): Boolean {

            // Becomes true only if onGranted runs before request returns; a grant that arrives
            // later does not change the value returned.
            var isAllGive = false
            XXPermissions.with(context).permission(
                Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE
            ).request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    // A partial grant shows a toast but never calls onResult, so the caller gets
                    // no answer in that case.
                    if (!all) {
                        isAllGive = false
                        ToastUtils.showMessage(context, "请授予存储权限")
                    } else {
                        isAllGive = true
                        onResult?.invoke(true)
                    }
                }

                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    isAllGive = false
                    if (never) {
                        ToastUtils.showMessage(context, "被永久拒绝,请手动授予存储权限")
                        // After a permanent denial, the user is sent to the permission settings
                        // page to grant these permissions by hand.
                        XXPermissions.startPermissionActivity(context, permissions)
                    } else {
                        ToastUtils.showMessage(context, "获取存储权限失败")
                    }
                    onResult?.invoke(false)
                }
            })
            return isAllGive
        }
        fun getVersionName(context: Context): String {
            var versionName: String
            try {
                versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // A missing package gives an empty string instead of an exception.
                return ""
            }
            return versionName
        }

    }
}
