/*
 * Installs a Swing table UI for the level-6 item list whose mouse handler rewrites mouse events
 * before the standard table handling sees them and opens the cell editor when the pointer moves
 * over a main-icon column. Every mouse callback first passes its event through correctMouseEvent.
 * There, a static flag is computed once from the OS and Java version and then shared by all
 * handlers. On qualifying setups, a meta-modified event is replaced by one carrying ctrl instead.
 * The table class registers this UI with UIManager, which reaches it through createUI.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level06;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level05.ItemListTableUI_Level05;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

import org.apache.log4j.Logger;

public class ItemListTableUI_Level06 extends ItemListTableUI_Level05 {
	private static final Logger logger = Logger.getLogger(ItemListTableUI_Level06.class);

	/**
	 * Tri-state cache: null until the first mouse event, then fixed for the life of the JVM and
	 * shared by every handler instance.
	 */
	private static Boolean bMacMouseEventWorkAround = null;

	public ItemListTableUI_Level06() {
		super();
	}

	@Override
	protected MouseInputListener createMouseInputListener() {
		logger.debug("new ILTUIMouseInputHandler");

		return new ILTUIMouseInputHandler();
	}

	/**
	 * Static factory that UIManager invokes reflectively once ItemListTable_Level06 has mapped its
	 * UI class ID to this class; the component argument is not used.
	 */
	public static ComponentUI createUI(JComponent component) {
		logger.debug("new ItemListTableUI_lvl6");

		return new ItemListTableUI_Level06();
	}

	/**
	 * Casts the inherited table field, so it assumes this UI was installed on an
	 * ItemListTable_Level06; any other table type throws ClassCastException.
	 */
	public ItemListTable_Level06 getTable() {
		return (ItemListTable_Level06) table;
	}

	/**
	 * Keeps the stock table mouse behaviour but hands every callback the corrected event, so
	 * selection and dragging see ctrl where the user pressed meta on affected setups.
	 */
	protected class ILTUIMouseInputHandler extends BasicTableUI.MouseInputHandler {

		protected ILTUIMouseInputHandler() {
			super();
		}

		@Override
		public void mouseMoved(MouseEvent e) {

			// The corrected event is used both for the superclass and for hit-testing and
			// editCellAt below, so the editor receives the same modifiers the table saw.
			MouseEvent event = correctMouseEvent(e);
			super.mouseMoved(event);

			Point p = event.getPoint();
			int column = table.columnAtPoint(p);

			// Only columns after index 0 whose column type is the main icon qualify; hovering
			// anywhere else leaves editing untouched.
			if (column > 0 && column < table.getColumnCount()
					&& getTable().getColumnModel().getColumn(column).getColumnType() == TableColumnType.COLUMN_MAIN_ICON) {
				int rowAtPoint = table.rowAtPoint(p);

				// Starting an edit on mere hover puts the main-icon cell's editor under the
				// pointer without a click; the table's isCellEditable decides whether the edit
				// actually begins.
				table.editCellAt(rowAtPoint, column, event);
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// Each remaining override only corrects the event and delegates, keeping modifier
			// handling consistent across every mouse callback.
			super.mouseClicked(correctMouseEvent(e));
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			super.mouseReleased(correctMouseEvent(e));
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			super.mouseEntered(correctMouseEvent(e));
		}

		@Override
		public void mouseExited(MouseEvent e) {
			super.mouseExited(correctMouseEvent(e));
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			super.mouseDragged(correctMouseEvent(e));
		}

		@Override
		public void mousePressed(MouseEvent e) {

			super.mousePressed(correctMouseEvent(e));
		}

		/**
		 * On affected older Mac JVMs, turns a meta-modified event into a ctrl-modified one.
		 */
		private MouseEvent correctMouseEvent(MouseEvent event) {
			// Evaluated lazily on first use, so the version checks run once per JVM rather than
			// once per event.
			if (null == bMacMouseEventWorkAround) {
				// Needs Mac OS and Java 1.x with minor 6 and build below 17, or minor 5 and build
				// below 22. For example, 1.6 build 15 gives true, 1.6 build 17 gives false, and
				// 1.4 gives false because neither minor-version branch matches.
				bMacMouseEventWorkAround = OS.isMacOS() && OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() <= 6
						&& (OS.getJavaVersionMinor() == 6 && OS.getjavaVersionBuild() < 17
						|| OS.getJavaVersionMinor() == 5 && OS.getjavaVersionBuild() < 22);
			}

			if (bMacMouseEventWorkAround && event.isMetaDown()) {
				int modifier = event.getModifiers();

				// isMetaDown guarantees the meta bit is set, so subtracting META_MASK clears
				// exactly that bit without disturbing the others.
				modifier -= MouseEvent.META_MASK;

				// Builds a new event rather than mutating the old one, copying source, id, time,
				// position, click count, popup flag and button while swapping meta for ctrl.
				event = new MouseEvent((Component) event.getSource(), event.getID(), event.getWhen(), (modifier
						| MouseEvent.CTRL_MASK), event.getX(), event.getY(), event.getClickCount(), event
						.isPopupTrigger(), event.getButton());
			}

			return event;
		}
	}
}
