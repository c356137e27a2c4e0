/* Stand-in for LDialog (top.limuyang2.ldialog), not served on Maven Central: binds a dialog's
 * views once they are made. */
package top.limuyang2.ldialog.base;

public abstract class ViewHandlerListener {
    public abstract void convertView(ViewHolder holder, BaseLDialog<?> dialog);
}
