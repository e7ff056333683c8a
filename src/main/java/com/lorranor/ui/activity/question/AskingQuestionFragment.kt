package com.lorranor.ui.activity.question

/**
 *@describe 提问
 */
class AskingQuestionFragment
