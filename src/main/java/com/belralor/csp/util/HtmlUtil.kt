/*
 * Renders a list of home popup notices into one self-contained HTML page, where each notice
 * appears as a collapsed title block and an expanded content block. htmlText joins htmlHead and
 * htmlBody. The head's stylesheet gets per-index rules from defaultTitleStyle and
 * defaultContentStyle, and the body calls createTitle and createContent for each notice in list
 * order. The ids myTitleN, myContentN and myLabelN use the same zero-based index as the CSS rules
 * and the inline toggleLabel script, so all three must stay in step. Each attachment becomes
 * either an inline image or an attachment: link that carries the Base64 of the bean's Gson JSON.
 */
package com.belralor.csp.util

import android.text.TextUtils
import android.util.Base64
import com.belralor.csp.ui.net.AttachmentBean
import com.belralor.csp.ui.net.RespHomePopup
import com.blankj.utilcode.util.GsonUtils

object HtmlUtil {

    /**
     * The same list feeds both head and body, so the ids line up with the CSS; an empty list
     * yields a page with no notices and no per-index rules.
     */
    fun htmlText(list: List<RespHomePopup>): String = """
            <!DOCTYPE html>
            <html>
                ${htmlHead(list)}
                ${htmlBody(list)}
            </html>
        """.trimIndent()

    private fun htmlHead(list: List<RespHomePopup>): String {
        return """
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                <title>
                    HTML String Example
                </title>
                <style>
                    body {
                        word-wrap: break-word;
                        font-family: Arial, sans-serif;
                        font-size: 14px;
                        color: #424D58; 
                        margin-top: 0px;
                        margin-bottom: 0px;
                    }

                    ${defaultTitleStyle(list)}
                    
                    ${defaultContentStyle(list)}

                   .label-box {
                          padding: 0 10px;
                     }

                    .content-box,
                    .file-box {
                        line-height: 20px;
                    }
            
                    .title-box {
                        display: flex;
                        align-items: center;
                        font-size: 14px;
                    }
            
                    .time-text {
                        font-size: 12px;
                        color: #999EA7;
                        opacity: 0.8;
                    }
            
                    .title-text {
                        width: calc(100% - 30px);
                        white-space: nowrap;
                        /* 禁止文本换行 */
                        overflow: hidden;
                        /* 隐藏超出容器的内容 */
                        text-overflow: ellipsis;
                        /* 超出部分显示省略号 */
                        display: inline-block;
                        font-weight: 600;
                    }
            
                    .btn {  
                        color: #409EFF;  
                        font-size: 11px;
                    }
            
                    h1 {
                        color: #007AFF;
                        font-size: 18px;
                        margin-top: 10px;
                        margin-bottom: 5px;
                    }
            
                    h2 {
                        color: #000000;
                        font-size: 15px;
                        margin-top: 10px;
                        margin-bottom: 5px;
                        font-weight: 700;
                    }
            
                    p {
                        margin-top: 0px;
                        margin-bottom: 0px;
                        text-indent: 2em;
                    }
            
                    ul {
                        padding-left: 20px;
                    }
            
                    a:hover {
                        color: #2474E6;
                    }
            
                    a {
                        color:
                            #007AFF;
                        text-decoration: none;
                    }
            
                    .bottom-fixed {
                        position: fixed;
                        bottom: 0;
                        left: 0;
                        width: 100%;
                    }
            
                    .line {
                        height: 1px;
                        background: #EBEEF5;
                        margin: 8px 0;
                    }
                </style>
            </head>
        """.trimIndent()
    }

    /**
     * Builds one grouped selector for every title block, for example
     * "#myTitle0,#myTitle1,#myTitle2{display: none; ...}" for three notices, so every collapsed
     * title starts hidden. The rule body is appended only after the last index, and an empty list
     * returns an empty string.
     */
    private fun defaultTitleStyle(list: List<RespHomePopup>): String {
        val titleCss = StringBuilder()
        list.forEachIndexed { index, popup ->
            titleCss.append("#myTitle$index")
            if (index != (list.size - 1)) {
                titleCss.append(",")
            } else {
                titleCss.append("""{
    display: none;
    margin-bottom:16px;
}""")
            }
        }
        return titleCss.toString()
    }

    /**
     * Mirrors defaultTitleStyle for the content blocks with display: block, so each notice opens
     * expanded; these are stylesheet rules, not inline styles.
     */
    private fun defaultContentStyle(list: List<RespHomePopup>): String {
        val titleCss = StringBuilder()
        list.forEachIndexed { index, popup ->
            titleCss.append("#myContent$index")
            if (index != (list.size - 1)) {
                titleCss.append(",")
            } else {
                titleCss.append("""{
    display: block;
    margin-bottom:16px;
}""")
            }
        }
        return titleCss.toString()
    }

    /**
     * Each notice contributes its title block, its content block and a divider, in that order.
     */
    private fun htmlBody(list: List<RespHomePopup>): String {
        val body = StringBuilder()
        list.forEachIndexed { index, popup ->
            body.append(createTitle(index, popup))
            body.append(createContent(index, popup))
            body.append("<div class='line'></div>")
        }
        // toggleLabel reads only the inline style.display, which is empty until the first click,
        // so the first click on either button takes the else branch: it shows the title and hides
        // the content. Later clicks alternate between the two blocks.
        return """
            <body>
                $body
                <script>
                    function toggleLabel (index) {
                        const label = document.getElementById("myLabel" + index);
                        const myTitle = document.getElementById("myTitle" + index);
                        const myContent = document.getElementById("myContent" + index);
            
                        if (myTitle.style.display == "block") { 
                                myTitle.style.display = "none";
                                myContent.style.display = "block";  
                            } else { 
                                myTitle.style.display = "block";
                                myContent.style.display = "none"; 
                        }            
                    }
                </script>
            </body>
        """.trimIndent()
    }

    /**
     * 标题的展示
     */
    fun createTitle(index: Int, popup: RespHomePopup): String {
        // The displayed number is index + 1, so the first notice reads "1、", while the button
        // passes the zero-based index to toggleLabel; a null publish time is shown as empty.
        val text = StringBuilder()
        text.append("""
                <div id="myTitle$index">
                    <div class="title-box">
                        <span class="title-text">${index + 1}、${encode(popup.noticeTitle)}</span>
                        <span class="btn" onclick="toggleLabel($index)">展开</span>
                    </div>
            
                    <span class="time-text">${encode(popup.publishTime ?: "")}</span>

                  </div>
            """.trimIndent())
        return text.toString()
    }

    /**
     * Kotlin's toString on null yields the text "null", so callers that want nothing for a missing
     * field pass ?: "" first.
     */
    private fun encode(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Returns the notice body unescaped, so any HTML markup it holds is rendered by the page
     * rather than shown as text; null becomes an empty string.
     */
    private fun createContentText(popup: RespHomePopup): String {
        return if (popup.noticeContent == null) "" else popup.noticeContent!!
    }

    /**
     * 文件的展示
     */
    private fun createFilePreview(popup: RespHomePopup): String {
        val filePreview = StringBuilder()
        val fileList = popup.noticeAttachmentList
        // Only the first entry of noticeAttachmentList is used here; any further entries are
        // ignored.
        if (fileList?.isNotEmpty() == true) {
            val imageFileName = fileList.first().fileName
            // Images are detected by file-name suffix and embedded full-width from their escaped
            // passUrl.
            if (isImageFile(imageFileName)) {
                filePreview.append("""
                                    <img width=100% src="${encode(fileList.first().passUrl)}" alt="示例图片"/>
                                    <br/>
                            """.trimIndent())
            } else {
                // Other files become a link whose href is "attachment:" followed by the Base64 of
                // the bean's JSON, so a handler of that scheme can decode it back into the
                // attachment; the label is the escaped file name.
                val json = GsonUtils.toJson(fileList.first())
                val jsonByteArray = json.toByteArray(charset("UTF-8"))
                filePreview.append("""
                                <a href="attachment:${
                    Base64.encodeToString(jsonByteArray, Base64.DEFAULT)
                }"  style="color: #2563EB;font-size: 12px;">${encode(fileList.first().fileName)}</a>
                            """.trimIndent())

            }
        }
        return filePreview.toString()
    }

    /**
     * 附件的展示
     */
    private fun createAttachment(popup: RespHomePopup): String {
        val attachment = StringBuilder()
        // Unlike createFilePreview, this lists every entry of attachmentList, each as a
        // block-level link with the same attachment: payload and a label numbered from 1. For
        // example, the second item reads "附件2：" followed by its file name, and a null list gives
        // an empty string.
        popup.attachmentList?.forEachIndexed { fileIndex, fileItem ->
            val json = GsonUtils.toJson(fileItem)
            val jsonByteArray = json.toByteArray(charset("UTF-8"))
            attachment.append(
                """
                        <a href="attachment:${Base64.encodeToString(jsonByteArray, Base64.DEFAULT)}"
                                style="color: #2563EB;font-size: 12px;display: block;">
                                附件${fileIndex + 1}：${encode(fileItem.fileName)}
                            </a>
                    """.trimIndent()
            )
        }
        return attachment.toString()
    }

    /**
     * Builds the expanded block: a heading with the collapse button, then the publisher user name,
     * publisher name and time as "user(name).time", each escaped and blank when null.
     */
    fun createContent(index: Int, popup: RespHomePopup): String {
        val text = StringBuilder()
        // The content box shows the file preview when noticeAttachmentList is non-empty and the
        // notice text otherwise, so such a notice's noticeContent is not shown; the file box
        // always lists attachmentList.
        text.append(
            """
           <div id="myContent$index">
                      <div class="title-box">
                          <span class="title-text"> ${index + 1}、${encode(popup.noticeTitle)}</span>
                          <span class="btn" onclick="toggleLabel($index)">收起</span>
                      </div> 
                      <span style="font-size:11px; color:#999999;">
                          ${encode(popup.publishUserName ?: "")}(${encode(popup.publishName ?: "")}).${encode(popup.publishTime ?: "")}
                      </span>
                      <div id="myLabel$index">
                          <div class="content-box">
                              ${
                if (popup.noticeAttachmentList?.isNotEmpty() == true) createFilePreview(popup) else createContentText(popup)
            }
                          </div>
                          <div class="file-box">
                              ${createAttachment(popup)}
                          </div>
                      </div> 
        </div> 
        """.trimIndent()
        )
        return text.toString()
    }

    /**
     * Case-sensitive suffix test: "photo.jpeg" returns true, while "photo.JPG" and "photo.webp"
     * return false and are rendered as attachment links.
     */
    fun isImageFile(fileName: String): Boolean {
        return fileName.endsWith(".jpg")
            || fileName.endsWith(".png")
            || fileName.endsWith(".gif")
            || fileName.endsWith(".jpeg")
    }
}
