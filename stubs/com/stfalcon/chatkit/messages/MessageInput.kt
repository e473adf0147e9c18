// Stand-in for stfalcon chatkit's MessageInput (com.stfalcon.chatkit.messages), which the registry does not
// serve: a row with a text field and a send button; the button (enabled while there is text) hands the text
// to the input listener and clears the field when the listener returns true. Its hint is app:inputHint.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

class MessageInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface InputListener {
        /** Returns true when the text was accepted (the field is then cleared). */
        fun onSubmit(input: CharSequence): Boolean
    }

    val inputEditText: EditText = EditText(context)
    val button: ImageButton = ImageButton(context)

    private var inputListener: InputListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(inputEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // the layout's app:inputHint (a text or a string resource) is the field's hint, as in the library
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            if (attrs!!.getAttributeName(i) != "inputHint") continue
            val id = attrs.getAttributeResourceValue(i, 0)
            inputEditText.hint = if (id != 0) context.getText(id) else attrs.getAttributeValue(i)
        }
        button.setImageResource(android.R.drawable.ic_menu_send)
        button.contentDescription = "Enviar"
        button.isEnabled = false
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                button.isEnabled = !s.isNullOrEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        button.setOnClickListener {
            if (inputListener?.onSubmit(inputEditText.text) == true) {
                inputEditText.setText("")
            }
        }
    }

    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }
}
