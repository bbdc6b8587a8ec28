/*
 * Settings activity that renders SettingScreen with its VMSetting, and lets that screen close the
 * activity or record an exit flag as the activity result.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.belralor.csp.ui.base.BaseComposeActivity
import com.belralor.csp.vm.VMSetting

class SettingComposeActivity : BaseComposeActivity<VMSetting>() {

    companion object {
        /**
         * 启动设置页面
         * @param context 上下文
         * @param type 类型，为1时携带手机号码
         * @param phone 手机号码
         * @param wholePhone 完整手机号码
         */
        fun start(
            context: Context,
            type: Int = 0,
            phone: String? = null,
            wholePhone: String? = null
        ) {
            val intent = Intent(context, SettingComposeActivity::class.java)
            intent.putExtra("type", type)
            // Phone extras are added only when type is 1. For any other type the intent carries
            // just the type, which defaults to 0.
            if (type == 1) {
                intent.putExtra("phone", phone)
                intent.putExtra("wholePhone", wholePhone)
            }
            context.startActivity(intent)
        }
    }

    @Composable
    override fun ComposeContent() {
        val viewModel = this.viewModel

        // onFinish closes this activity. onSetResult stores RESULT_OK with an isExit boolean
        // extra, which is returned to a caller that launched it for a result.
        SettingScreen(
            viewModel = viewModel,
            onFinish = { finish() },
            onSetResult = { isExit ->
                val intent = Intent()
                intent.putExtra("isExit", isExit)
                setResult(RESULT_OK, intent)
            }
        )
    }
}
