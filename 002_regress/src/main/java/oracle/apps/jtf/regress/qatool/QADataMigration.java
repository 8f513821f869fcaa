/*
 * Registers the SYSTEM_TESTS application in the database, either from main or when called
 * directly. mergeMigrateData runs updateSystemTestsInDB inside a named TransactionScope. It marks
 * the scope rollback-only on failure and always ends it in finally. Every public method is static
 * synchronized and uses one shared QADataImport, so only one of them runs at a time.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Date;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.loader.QADataExport;
import oracle.apps.jtf.regress.qatool.loader.QADataImport;
import oracle.apps.jtf.regress.qatool.util.TransactionScope;

public class QADataMigration {
        
        public static final String RCS_ID="$Header: QADataMigration.java 115.7 2003/06/18 23:24:36 qadev ship $";
        
        private static final String PREFIX = "TESTHARNESS.";
        /**
         * Combined with the method name and the current Date to name each transaction.
         */
        private static final String TRANSACTION_PREFIX = "oracle.apps.jtf.regress.qatool.QADataMigration:";
        
        
        /**
         * Runs mergeMigrateData
         */
        
        public static void main(String[] args) throws Exception {
                mergeMigrateData();
        }
        
        private static QADataImport importer = new QADataImport();
        private static QADataExport exporter = new QADataExport();
        /**
         * Imports the system tests into the database, if they are not registered yet,
         * within a transaction
         */
        public synchronized static void mergeMigrateData () throws Exception {
                String transaction = TRANSACTION_PREFIX + " mergeMigrateData" + (new Date());
                try{
                        TransactionScope.begin(transaction);
                        updateSystemTestsInDB();
                }
                catch(Exception e){
                        // The rollback flag is set before rethrowing. The finally block then ends
                        // the scope under the same name that was passed to begin.
                        TransactionScope.setRollbackOnly();
                        throw e;
                }
                finally {
                        TransactionScope.end(transaction);
                }
        }
        
        public synchronized static void updateAllTestsInDB() throws Exception {
                importer.importData(null);
        }
        
        public synchronized static void updateSystemTestsInDB() throws Exception {
                Vector asns = new Vector();
                asns.addElement("SYSTEM_TESTS");
                // Imports only when this app is not yet registered, so repeated runs do not import
                // it again.
                if (!importer.isAppRegistered(new App("SYSTEM_TESTS","HTML Platform")))
                        importer.importData(asns);
        }
}
