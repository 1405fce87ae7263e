package com.novell.gw.jclient.application.controls.panelviews;

import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.dialogs.folderproperties.DisplaySettingsSaver;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Maps the panels of one folder view onto a grid of columns, each a top-to-bottom list of rows,
 * stored as column and row numbers on each panel's settings.
 */
public class PanelsManager {
    private static final Logger logger = Logger.getLogger(PanelsManager.class);

    protected final IFolderDisplaySettings folderDisplaySettings;

    /**
     * Creates a manager of for the panels shown in a view.
     *
     * @param fds views' folder's display settings.
     */
    PanelsManager(IFolderDisplaySettings fds) {
        this.folderDisplaySettings = fds;
        // Compacts the column numbers at once, so the other methods can assume every column from 0
        // to the column count minus one holds a panel.
        checkDisplaySettings();
    }

    /**
     * Creates a manager of for the panels shown in a view.
     *
     * @param fds views' folder's display settings.
     */
    public static PanelsManager getInstance(IFolderDisplaySettings fds) {
        // A DisplaySettingsSaver gets a subclass whose setPanels renumbers the panels and hands
        // the whole matrix to the saver, instead of deleting and recreating each record.
        if (fds instanceof DisplaySettingsSaver) {
            return new PanelsManager(fds) {
                public void setPanels(IPanelDisplaySettings[][] panels) {
                    int columnIndex = 0;

                    for (IPanelDisplaySettings[] columnPanels : panels) {
                        int rowIndex = 0;

                        for (IPanelDisplaySettings panel : columnPanels) {
                            panel.setPanelColumnNum(columnIndex);
                            panel.setPanelIndex(rowIndex);
                            rowIndex++;
                        }
                        columnIndex++;
                    }
                    ((DisplaySettingsSaver) folderDisplaySettings).setPanelDisplaySettingsMatrix(panels);
                }
            };
        }
        return new PanelsManager(fds);
    }


    /**
     * Returns a list of settings of panels which are shown in a view for one column.
     *
     * @param columnIndex column number.
     *
     * @return settings of the panels shown in the column.
     */
    public List<IPanelDisplaySettings> getPanelsForColumn(int columnIndex) {
        ArrayList<IPanelDisplaySettings> result = new ArrayList<IPanelDisplaySettings>();

        // Keeps the storage order of the folder settings, not row order. Returns an empty list,
        // with a warning, for a column without panels.
        for (int i = 0, count = folderDisplaySettings.getPanelCount(); i < count; i++) {
            IPanelDisplaySettings settings = folderDisplaySettings.getPanelSettings(i);

            if (settings.getPanelColumnNum() == columnIndex) {
                result.add(settings);
            }
        }
        if (result.size() == 0) {
            logger.warn("No panels found for column " + columnIndex);
        }
        return result;
    }

    /**
     * Sets the collection of panels matrix.
     * This collection can contain a new panel or be a subset of the existing panels.
     * The columns contain the number of column index, and the rows define the row index..
     *
     * @param panels collection of panels as a matrix.
     */
    public void setPanels(IPanelDisplaySettings[][] panels) {
        // Deletes every stored record first, so any panel left out of the matrix is dropped.
        folderDisplaySettings.deleteAllPanelSettings();

        int columnIndex = 0;

        for (IPanelDisplaySettings[] columnPanels : panels) {
            int rowIndex = 0;

            for (IPanelDisplaySettings panel : columnPanels) {
                panel.setPanelColumnNum(columnIndex);
                panel.setPanelIndex(rowIndex);
                panel.createPanelDisplaySettingsRec(folderDisplaySettings);
                rowIndex++;
            }
            columnIndex++;
        }
        // After the loop, columnIndex equals the number of columns in the matrix, empty ones
        // included.
        folderDisplaySettings.setPanelColumnCount(columnIndex);
        folderDisplaySettings.resetPanelSettings();
    }

    /**
     * Returns all the panels as a martix.
     * The columns contain the number of column index, and the rows define the row index..
     *
     * @return all the panels as a martix.
     */
    public IPanelDisplaySettings[][] getPanels() {
        // Renumbers the rows of each column to 0..n-1 in storage order and writes the numbers back
        // into the settings, so rows 2 and 5 become 0 and 1. Panels in columns at or above the
        // column count are left out.
        int columns = folderDisplaySettings.getPanelColumnCount();
        IPanelDisplaySettings[][] result = new IPanelDisplaySettings[columns][];

        for (int columnIndex = 0; columnIndex < columns; columnIndex++) {
            List<IPanelDisplaySettings> list = getPanelsForColumn(columnIndex);
            IPanelDisplaySettings[] columnPanels = list.toArray(new IPanelDisplaySettings[list.size()]);

            result[columnIndex] = columnPanels;
            for (int rowIndex = 0; rowIndex < columnPanels.length; rowIndex++) {
                IPanelDisplaySettings panel = columnPanels[rowIndex];

                panel.setPanelIndex(rowIndex);
                panel.setPanelColumnNum(columnIndex);
            }
        }
        return result;
    }

    /**
     * Returns all the panels.
     *
     * @return all the panels.
     */
    public IPanelDisplaySettings[] getAllPanels() {
        int columns = folderDisplaySettings.getPanelCount();
        IPanelDisplaySettings[] result = new IPanelDisplaySettings[columns];

        for (int columnIndex = 0; columnIndex < columns; columnIndex++) {
            result[columnIndex] = folderDisplaySettings.getPanelSettings(columnIndex);
        }
        return result;
    }

    /**
     * Returns count of panels shown in one columns.
     *
     * @param columnIndex column number.
     *
     * @return count of panels shown in one columns.
     */
    public int getPanelsCountForColumn(int columnIndex) {
        int result = 0;
        int count = folderDisplaySettings.getPanelCount();

        for (int i = 0; i < count; i++) {
            if (folderDisplaySettings.getPanelSettings(i).getPanelColumnNum() == columnIndex) {
                result++;
            }

        }
        return result;
    }

    /**
     * Removes the old panel and adds the new panel to the same location.
     * If the old panel cannot be found, operation is not processed and <code>false</code> is returned.
     *
     * @param newDisplaySettings panel to put.
     * @param oldDisplaySettings panel to be removed.
     *
     * @return <code>true</code> operation was processed; <code>false</code> otherwise.
     */
    public boolean replacePanel(IPanelDisplaySettings newDisplaySettings, IPanelDisplaySettings oldDisplaySettings) {
        // Reads the old position before getPanels is called, because getPanels rewrites the row
        // and column numbers of the stored settings.
        int rowIndex = oldDisplaySettings.getPanelIndex();
        int columnIndex = oldDisplaySettings.getPanelColumnNum();
        IPanelDisplaySettings[][] mat = getPanels();

        // First tries the recorded position, then falls back to a full search by equals. Either
        // way setPanels rewrites every record.
        if ((0 <= columnIndex) && (columnIndex < mat.length) &&
              (0 <= rowIndex) && (rowIndex < mat[columnIndex].length) &&
                mat[columnIndex][rowIndex].equals(oldDisplaySettings)) {
            mat[columnIndex][rowIndex] = newDisplaySettings;
            setPanels(mat);
            return true;
        }
        for (int i = 0; i < mat.length; i++) {
            for (int j = 0; j < mat[i].length; j++) {
                if (mat[i][j].equals(oldDisplaySettings)) {
                    mat[i][j] = newDisplaySettings;
                    setPanels(mat);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the panel from a position to another.
     *
     * @param movePanel panel to move.
     * @param oldColumnNum number of column where the panel was shown.
     * @param oldColumnIndex position, nt column, where the panel was shown.
     *
     * @return <code>true</code> operation was processed; <code>false</code> otherwise.
     */
    public boolean move(IPanelDisplaySettings movePanel, int oldColumnNum, int oldColumnIndex) {
        logger.debug("panel: " + movePanel + ", oldColumnNum: " + oldColumnNum + ", oldColumnIndex: " + oldColumnIndex);

        int newColumnNum = movePanel.getPanelColumnNum();
        int newColumnIndex = movePanel.getPanelIndex();

        logger.debug("newColumnNum: " + newColumnNum + ", newColumnIndex: " + newColumnIndex);

        IPanelDisplaySettings oldPanel = null;
        int count = folderDisplaySettings.getPanelCount();

        for (int i = 0; i < count; i++) {
            IPanelDisplaySettings p = folderDisplaySettings.getPanelSettings(i);

            if ((p.getPanelColumnNum() == oldColumnNum) && (p.getPanelIndex() == oldColumnIndex)) {
                oldPanel = p;
                break;
            }
        }
        if (oldPanel == null) {
            return false;
        }
        // Returns false when no panel sits at the old position, or when the position did not
        // change.
        if ((newColumnNum == oldColumnNum) && (newColumnIndex == oldColumnIndex)) {
            return false;
        }
        // A move across columns puts the panel after the target row, at row newColumnIndex + 1,
        // which matches the + 1 used below.
        if (newColumnNum != oldColumnNum) {
            // When both columns hold exactly one panel, only the two column numbers are swapped
            // and no rows are renumbered.
            if ((getPanelsCountForColumn(newColumnNum) == 1) &&
                  (getPanelsCountForColumn(oldColumnNum) == 1)) {
                logger.debug("swapping panels");

                movePanel.setPanelColumnNum(oldColumnNum);
                oldPanel.setPanelColumnNum(newColumnNum);
                folderDisplaySettings.resetPanelSettings();
                return true;
            }
            folderDisplaySettings.reorderPanels(newColumnNum, newColumnIndex + 1);
        } else {
            if (newColumnIndex < oldColumnIndex) {
                folderDisplaySettings.reorderPanels(newColumnNum, newColumnIndex);
            } else {
                // Moving down within a column shifts the panels in (old, new] up by one. With old
                // 1 and new 3, the panels at rows 2 and 3 become 1 and 2, and the moved panel
                // takes row 3.
                int count1 = folderDisplaySettings.getPanelCount();

                for (int i = 0; i < count1; i++) {
                    IPanelDisplaySettings p = folderDisplaySettings.getPanelSettings(i);

                    if ((p.getPanelColumnNum() == newColumnNum) &&
                          ((p.getPanelIndex() <= newColumnIndex) && (p.getPanelIndex() > oldColumnIndex))) {
                        p.setPanelIndex(p.getPanelIndex() - 1);
                    }
                }
            }
        }
        oldPanel.setPanelColumnNum(newColumnNum);
        oldPanel.setPanelIndex(newColumnIndex + (newColumnNum != oldColumnNum ? 1 : 0));
        // Leaving a column may empty it, so the columns are compacted before the settings are
        // reset.
        checkDisplaySettings();
        folderDisplaySettings.resetPanelSettings();
        return true;
    }

    /**
     * Checks coherence and correctness of panels/columns coordinates.
     */
    public void checkDisplaySettings() {
        // Sets the column count to the highest column number plus one, then drops each empty
        // column by shifting higher column numbers down. With panels in columns 0 and 2, column 2
        // becomes 1 and the count becomes 2. Row numbers are left as they are. With no panels the
        // count is 0.
        int index = 0;
        int columns = 0;

        for (int i = 0; i < folderDisplaySettings.getPanelCount(); i++) {
            int columnNum = folderDisplaySettings.getPanelSettings(i).getPanelColumnNum();

            if (columns <= columnNum) {
                columns = columnNum + 1;
            }
        }
        while (index < columns) {
            logger.debug("processing column #" + index);

            if (getPanelsCountForColumn(index) == 0) {
                logger.warn("column #" + index + " has no panels > correcting...");
                columns--;

                int panelsCount = folderDisplaySettings.getPanelCount();

                for (int i = 0; i < panelsCount; i++) {
                    IPanelDisplaySettings p = folderDisplaySettings.getPanelSettings(i);

                    if (p.getPanelColumnNum() > index) {
                        p.setPanelColumnNum(p.getPanelColumnNum() - 1);
                    }
                }
                continue;
            }
            logger.debug("column #" + index + " processed");
            index++;
        }
        folderDisplaySettings.setPanelColumnCount(columns);
    }

    /**
     * Removes a panel.
     *
     * @param columnNum column number.
     * @param columnIndex position, not column.
     */
    public void remove(int columnNum, int columnIndex) {
        // Deletes only the first panel at the given position. The remaining rows keep their
        // numbers, gaps included.
        int count = folderDisplaySettings.getPanelCount();

        for (int i = 0; i < count; i++) {
            IPanelDisplaySettings p = folderDisplaySettings.getPanelSettings(i);

            if (p.getPanelColumnNum() == columnNum && p.getPanelIndex() == columnIndex) {
                folderDisplaySettings.deletePanelSettings(p);
                break;
            }
        }
        checkDisplaySettings();
    }

    /**
     * Includes a panel into a column.
     *
     * @param newPanel panel to include.
     * @param columnNum column number.
     * @param columnIndex position of panel, not column.
     */
    public void insert(IPanelDisplaySettings newPanel, int columnNum, int columnIndex) {
        // The new panel goes at row columnIndex + 1, after the panel now at columnIndex.
        folderDisplaySettings.reorderPanels(columnNum, columnIndex + 1);
        newPanel.setPanelColumnNum(columnNum);
        newPanel.setPanelIndex(columnIndex + 1);
        newPanel.createPanelDisplaySettingsRec(folderDisplaySettings);
        folderDisplaySettings.resetPanelSettings();
    }
}
