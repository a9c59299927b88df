/*
 * Turns a grid of string rows into a list of maps, one per row, each keyed by the given column
 * names.
 */
package th.go.zalmeno.velocity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TableManager {
    private String[]   column   = null;
    private String[][] data  = null;
    
    public TableManager(String[] column,String[][] data){
        this.column = column;
        this.data  = data ;
    }
         
//    [[00,01,02],[10,11,12]] -> [{col1:00, col2:01, col3:02},{col1:10, col2:11, col3:12}]
    public List toTable(){ 
        List table = new ArrayList();
        for(int i=0; i< data.length; i++){
            Hashtable record = toRecord(data[i]);
            table.add(record);
        }
        return table;
    }
    
    protected Hashtable toRecord(String[] row) {
        Hashtable record = new Hashtable();
        for(int i=0; i< row.length; i++){
            // Cell i is stored under column[i], so a row longer than column throws, and Hashtable
            // throws on a null cell or name.
            record.put(column[i], row[i]);
        }
        return record;
    }
}
