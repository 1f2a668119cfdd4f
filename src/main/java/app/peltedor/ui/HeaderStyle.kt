/*
 * How a story header is drawn: the story configuration it follows and its corner radius.
 */
package app.peltedor.ui

import com.fentavio.peltedor.config.PeltedorConfig

class HeaderStyle(val config: PeltedorConfig, val cornerRadius: Float)
